#!/usr/bin/env python3
# Stand-in for the SPAN card terminal, not the terminal: it answers the till's purchase frames on a
# pseudo-terminal, so that SPAN_2 opens, writes and reads a real port through jssc.
import argparse
import datetime
import functools
import operator
import os
import pty
import select
import signal
import sys
import time
import tty


def send(master, frame, wait_ack):
    os.write(master, frame)
    print("sent", frame.hex(" ").upper(), flush=True)
    if wait_ack:
        # getData reads one status message from all that it holds: the next frame waits until the
        # till has read this one, which its next 06 after the pause shows.
        time.sleep(0.5)
        while select.select([master], [], [], 0)[0]:
            os.read(master, 4096)
        while 6 not in os.read(master, 4096):
            pass


def status(code):
    return bytes([1, 0, 2, 0, code, 2 ^ code])


def record(amount, counter, trace, args):
    now = datetime.datetime.now()
    date = now.strftime("%y%m%d%H%M%S")
    fields = [(0x02, b"4111111111111111"), (0x04, amount), (0x0B, b"%06d" % trace), (0x0C, date.encode()),
              (0x0E, bytes.fromhex("%02d%02d" % (now.year % 100 + 3, now.month))),
              (0x25, (date[:6] + "%06d" % trace).encode()), (0x26, b"A%05d" % trace),
              (0x27, args.response.encode()), (0x29, b"TERM0001"), (0x2A, b"MERCHANT000001"),
              (0x82, args.type.encode()), (0x36, bytes(6)), (0x81, counter)]
    return b"\x01\x00" + b"".join(bytes([0xDF, tag, len(value)]) + value for tag, value in fields)


def serve(master, args):
    buf = bytearray()
    trace = 0
    while True:
        # stray 06 bytes (the till's acknowledgements) come before a frame's 01; the two bytes
        # after it give the length of the data that the checksum byte follows
        start = buf.find(1)
        del buf[:start if start >= 0 else len(buf)]
        size = 4 + int.from_bytes(buf[1:3], "big")
        if len(buf) < 3 or len(buf) < size:
            buf += os.read(master, 4096)
            continue
        frame = bytes(buf[:size])
        del buf[:size]
        shown = frame.hex(" ").upper()
        if functools.reduce(operator.xor, frame[2:]) != 0:
            print("bad checksum, not answered:", shown, flush=True)
            continue
        print("read", shown, flush=True)
        trace += 1
        send(master, status(0x41), True)
        send(master, status(0x43), True)
        # a serial line may hand a long record on in pieces: it comes in two, split in the card number
        answer = record(frame[9:15], frame[18:34], trace, args)
        send(master, answer[:10], False)
        time.sleep(0.5)
        send(master, answer[10:], False)


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the SPAN card terminal on a pseudo-terminal.")
    parser.add_argument("--response", default="00", help="response code of the transaction record (00 approves)")
    parser.add_argument("--type", default="VC", help="two-letter card type: P1, VC, VD, MC, DM or AX")
    parser.add_argument("port", nargs="?", default="3", help="the link made to the pseudo-terminal (default 3)")
    args = parser.parse_args()

    master, slave = pty.openpty()
    tty.setraw(slave)
    os.symlink(os.ttyname(slave), args.port)
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    print("SPAN terminal stand-in on", args.port, "->", os.ttyname(slave), flush=True)
    try:
        serve(master, args)
    except KeyboardInterrupt:
        pass
    finally:
        os.remove(args.port)


if __name__ == "__main__":
    main()
