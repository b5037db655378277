#!/bin/sh
# Stand-in for the serial board, which is a device: a socat serial pair. The app's end is
# /dev/ttyS1 (GPIOPIN port 1); the board side is the path given as $1 (default /tmp/board).
# A line written at the board side is read by the app; what the app writes is read there.
# It runs until it is ended; socat then removes both links.
exec socat pty,link=/dev/ttyS1,raw,echo=0 pty,link="${1:-/tmp/board}",raw,echo=0
