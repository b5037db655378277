package miveren.hlibs.java;

/**
 * A one-method callback that takes one value.
 */
public interface A<T> {
    void a(T t);
}
