/*
 * Decodes a bit stream into text by walking it in three modes that share one BitReader position
 * and one StringBuilder. decode calls decodeSegment repeatedly, converts each segment's text
 * through CharsetConverter and appends it. A digit left over from one segment is carried in as the
 * first character of the next. decodeAll dispatches on the reader's mode: upper mode reads 5- or
 * 6-bit codes, lower mode reads 5-, 7- or 8-bit codes, and digit mode reads 7-bit blocks of two
 * digits. A pass ends by switching mode on a marker, or by returning a finished segment.
 */
package decoder;

import common.BitSource;

import errors.FormatException;
import errors.NotFoundException;

final class StreamDecoder {

    private final BitSource bits;
    /**
     * Holds the current bit position and the active mode; the mode methods both read and move it.
     */
    private final BitReader reader;
    private final StringBuilder result;

    StreamDecoder(BitSource bits) {
        this.reader = new BitReader();
        this.result = new StringBuilder();

        this.bits = bits;
    }

    /**
     * A 5-bit value is tried first: 15 gives '$' and 5 to 14 give digits, so 7 gives '0'+2 = '2'.
     * Any other value is reread as 6 bits from the same index. Values 32 to 57 map to value+33, so
     * 32 gives 'A' (65), and 58 to 62 map to the switch below. The returned position is index plus
     * the width that was consumed.
     */
    private DecodedChar readAlphaCode(int index) {

        int value = readBitsAt(index, 5);
        if (value == 15) {
            return new DecodedChar(index + 5, '$');
        }
        if (value >= 5 && value < 15) {
            return new DecodedChar(index + 5, (char) ('0' + value - 5));
        }
        value = readBitsAt(index, 6);
        if (value >= 32 && value < 58) {
            return new DecodedChar(index + 6, (char) (value + 33));
        }
        final char newChar;
        switch (value) {
        case 58:
            newChar = '*';
            break;
        case 59:
            newChar = ',';
            break;
        case 60:
            newChar = '-';
            break;
        case 61:
            newChar = '.';
            break;
        case 62:
            newChar = '/';
            break;
        default:
            throw new IllegalStateException("Decoding invalid alphanumeric value: " + value);
        }
        return new DecodedChar(index + 6, newChar);
    }

    /**
     * Uses the same 5-bit prefix as readAlphaCode, then tries 7 bits. Values 64 to 89 map to
     * value+1, so 64 gives 'A', and 90 to 115 map to value+7, so 90 gives 'a'. Otherwise the 8-bit
     * table below applies, where 252 gives a space (32).
     */
    private DecodedChar readPunctuationCode(int index) throws FormatException {

        int value = readBitsAt(index, 5);
        if (value == 15) {
            return new DecodedChar(index + 5, '$');
        }
        if (value >= 5 && value < 15) {
            return new DecodedChar(index + 5, (char) ('0' + value - 5));
        }
        value = readBitsAt(index, 7);
        if (value >= 64 && value < 90) {
            return new DecodedChar(index + 7, (char) (value + 1));
        }
        if (value >= 90 && value < 116) {
            return new DecodedChar(index + 7, (char) (value + 7));
        }
        switch (readBitsAt(index, 8)) {
        case 232:
            value = 33;
            break;
        case 233:
            value = 34;
            break;
        case 234:
            value = 37;
            break;
        case 235:
            value = 38;
            break;
        case 236:
            value = 39;
            break;
        case 237:
            value = 40;
            break;
        case 238:
            value = 41;
            break;
        case 239:
            value = 42;
            break;
        case 240:
            value = 43;
            break;
        case 241:
            value = 44;
            break;
        case 242:
            value = 45;
            break;
        case 243:
            value = 46;
            break;
        case 244:
            value = 47;
            break;
        case 245:
            value = 58;
            break;
        case 246:
            value = 59;
            break;
        case 247:
            value = 60;
            break;
        case 248:
            value = 61;
            break;
        case 249:
            value = 62;
            break;
        case 250:
            value = 63;
            break;
        case 251:
            value = 95;
            break;
        case 252:
            value = 32;
            break;
        default:
            throw FormatException.getInstance();
        }
        return new DecodedChar(index + 8, (char) value);
    }

    /**
     * With fewer than 7 bits left, a 4-bit value is read and the position jumps to the end: 0
     * gives (10, 10) and n gives (n-1, 10). Otherwise the 7-bit value minus 8 is split by 11; for
     * example 50 gives 42, so the first digit is 3 and the second is 9.
     */
    private BlockHeader readBlockHeader(int index) throws FormatException {
        if (index + 7 > bits.getSize()) {
            int numDigits = readBitsAt(index, 4);
            if (numDigits == 0) {
                return new BlockHeader(bits.getSize(), 10, 10);
            }
            return new BlockHeader(bits.getSize(), numDigits - 1, 10);
        }
        int blockHeader = readBitsAt(index, 7) - 8;
        int numDigits = blockHeader / 11;
        int value = blockHeader % 11;
        return new BlockHeader(index + 7, numDigits, value);
    }

    /**
     * Reads an unsigned big-endian number in which the first bit is the most significant, so bits
     * 1,0,1 give 5. No bounds are checked here; each caller tests the size before reading.
     */
    static int readBits(BitSource bits, int startIndex, int length) {

        int result = 0;
        for (int i = 0; i < length; ++i) {
            boolean bit = bits.get(startIndex + i);
            if (bit) {
                result |= 1 << (length - i - 1);
            }
        }

        return result;
    }

    private boolean isTerminator(int index) {
        if (index + 3 > bits.getSize()) {
            return false;
        }
        for (int i = index, e = index + 3; i < e; ++i) {
            if (bits.get(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Matches 0,0,1,0,0 from index, but only as far as the source reaches. With two bits left, 0,0
     * is already enough, because the loop breaks before it reads index+2.
     */
    private boolean isShiftMarker(int index) {
        if (index + 1 > bits.getSize()) {
            return false;
        }

        for (int i = 0; i < 5; ++i) {
            if (i + index >= bits.getSize()) {

                break;
            }
            if (i == 2) {
                if (!bits.get(index + 2)) {
                    return false;
                }
            } else if (bits.get(i + index)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks for up to four zero bits, cut off at the end of the source, so a single zero bit left
     * at the end also counts.
     */
    private boolean isZeroRun(int index) {
        if (index + 1 > bits.getSize()) {
            return false;
        }

        for (int i = 0; i < 4; ++i) {
            if (i + index >= bits.getSize()) {

                break;
            }
            if (bits.get(i + index)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mirrors the widths in readAlphaCode and only accepts a code if that many bits remain. A
     * 5-bit value below 5 fails here, which lets the caller test for a terminator or a shift
     * marker instead.
     */
    private boolean canReadShortCode(int index) {
        if (index + 5 > bits.getSize()) {
            return false;
        }

        int value = readBitsAt(index, 5);
        if (value >= 5 && value < 16) {
            return true;
        }
        if (index + 6 > bits.getSize()) {
            return false;
        }

        value = readBitsAt(index, 6);
        return value >= 16 && value < 63;
    }

    /**
     * Accepts exactly the codes that readPunctuationCode decodes without throwing: a 5-bit value
     * from 5 to 15, a 7-bit value from 64 to 115, or an 8-bit value from 232 to 252.
     */
    private boolean canReadMixedCode(int index) {
        if (index + 5 > bits.getSize()) {
            return false;
        }

        int value = readBitsAt(index, 5);
        if (value >= 5 && value < 16) {
            return true;
        }
        if (index + 7 > bits.getSize()) {
            return false;
        }

        value = readBitsAt(index, 7);
        if (value >= 64 && value < 116) {
            return true;
        }
        if (index + 8 > bits.getSize()) {
            return false;
        }

        value = readBitsAt(index, 8);
        return value >= 232 && value < 253;
    }

    /**
     * With fewer than 7 bits left, 4 bits are enough, matching the short form in readBlockHeader.
     * Otherwise a 1 must appear among the first four bits, so four leading zeros fall through to
     * isZeroRun in decodeDigitMode.
     */
    private boolean canReadBlock(int index) {
        if (index + 7 > bits.getSize()) {
            return index + 4 <= bits.getSize();
        }
        for (int i = index; i < index + 3; ++i) {
            if (bits.get(i)) {
                return true;
            }
        }
        return bits.get(index + 3);
    }

    /**
     * Appends characters while canReadShortCode accepts them and returns a finished result at a
     * segment-end code. When codes run out, a terminator switches to digit mode and a shift marker
     * switches to lower mode. If neither is found, the position stays where it is and decodeAll
     * stops.
     */
    private StepResult decodeUpperMode() {
        while (canReadShortCode(reader.getPosition())) {
            var decodedChar = readAlphaCode(reader.getPosition());

            var nextIndex = decodedChar.getNewPosition();

            reader.setPosition(nextIndex);

            if (decodedChar.isSegmentEnd()) {
                var decodedSegment = new DecodedSegment(reader.getPosition(), result.toString());

                return new StepResult(decodedSegment, true);
            }

            result.append(decodedChar.getValue());
        }
        if (isTerminator(reader.getPosition())) {
            reader.advance(3);
            reader.switchToDigitMode();
        } else if (isShiftMarker(reader.getPosition())) {
            // Clamps the position so that a marker cut short at the end never moves it past
            // getSize.
            if (reader.getPosition() + 5 < bits.getSize()) {
                reader.advance(5);
            } else {
                reader.setPosition(bits.getSize());
            }
            reader.switchToLowerMode();
        }
        return new StepResult(false);
    }

    /**
     * Each iteration runs one mode pass, and a mode switch made in a pass takes effect on the next
     * iteration. A pass that reads nothing ends the loop, including at the end of the data.
     */
    private DecodedSegment decodeAll() throws FormatException {

        for (;;) {
            var lastPos = reader.getPosition();

            StepResult stepResult;

            if (reader.isUpperMode()) {

                stepResult = decodeUpperMode();
            } else if (reader.isLowerMode()) {

                stepResult = decodeLowerMode();
            } else {

                stepResult = decodeDigitMode();
            }

            var isEOD = stepResult.isFinished();

            // keeps going only while a pass moves forward without finishing a segment
            if (lastPos != reader.getPosition() && !isEOD) {
                continue;
            }

            return stepResult.getSegment();
        }
    }

    /**
     * Counterpart of decodeUpperMode with the wider codes; a shift marker here goes back to upper
     * mode.
     */
    private StepResult decodeLowerMode() throws FormatException {
        while (canReadMixedCode(reader.getPosition())) {
            var decodedChar = readPunctuationCode(reader.getPosition());

            var newIndex = decodedChar.getNewPosition();

            reader.setPosition(newIndex);

            if (decodedChar.isSegmentEnd()) {
                var decodedSegment = new DecodedSegment(reader.getPosition(), result.toString());

                return new StepResult(decodedSegment, true);
            }
            result.append(decodedChar.getValue());
        }
        if (isTerminator(reader.getPosition())) {
            reader.advance(3);
            reader.switchToDigitMode();
        } else if (isShiftMarker(reader.getPosition())) {
            if (reader.getPosition() + 5 < bits.getSize()) {
                reader.advance(5);
            } else {
                reader.setPosition(bits.getSize());
            }
            reader.switchToUpperMode();
        }
        return new StepResult(false);
    }

    /**
     * If the first digit is an end, the segment finishes, and a second digit that is not an end is
     * kept as the remaining value instead of being appended. If only the second digit is an end,
     * the first is appended before the segment finishes. A zero run returns the reader to upper
     * mode.
     */
    private StepResult decodeDigitMode() throws FormatException {
        while (canReadBlock(reader.getPosition())) {
            var header = readBlockHeader(reader.getPosition());

            reader.setPosition(header.getNewPosition());

            if (header.isFirstDigitEnd()) {
                DecodedSegment decodedSegment;
                if (header.isSecondDigitEnd()) {
                    decodedSegment = new DecodedSegment(reader.getPosition(), result.toString());
                } else {
                    decodedSegment = new DecodedSegment(reader.getPosition(), result.toString(), header.getSecondDigit());
                }
                return new StepResult(decodedSegment, true);
            }

            result.append(header.getFirstDigit());

            if (header.isSecondDigitEnd()) {
                DecodedSegment decodedSegment = new DecodedSegment(reader.getPosition(), result.toString());
                return new StepResult(decodedSegment, true);
            }

            result.append(header.getSecondDigit());
        }
        if (isZeroRun(reader.getPosition())) {
            reader.switchToUpperMode();

            reader.advance(4);
        }
        return new StepResult(false);
    }

    /**
     * A segment's remaining value becomes its decimal string, and decodeSegment puts it at the
     * front of the next segment's text. The loop ends once a segment ends where it began. The
     * returned string also includes anything the buffer held before the call.
     */
    String decode(StringBuilder buffer, int initialPosition) throws FormatException, NotFoundException {

        String latchToMode = null;

        for (;;) {
            var nextStartSegment = decodeSegment(initialPosition, latchToMode);

            var text = CharsetConverter.convert(nextStartSegment.getText());
            if (text != null) {
                buffer.append(text);
            }

            latchToMode = nextStartSegment.hasRemainingValue() ? String.valueOf(nextStartSegment.getRemainingValue()) : null;

            if (initialPosition == nextStartSegment.getNewPosition()) {
                break;
            }
            initialPosition = nextStartSegment.getNewPosition();
        }
        return buffer.toString();
    }

    /**
     * Clears the builder and sets the position, but does not reset the mode, so each segment
     * continues in whatever mode the previous one left. A null segment from decodeAll is accepted.
     */
    DecodedSegment decodeSegment(int startIndex, String latchToMode) throws FormatException {

        result.setLength(0);
        if (latchToMode != null) {
            result.append(latchToMode);
        }

        reader.setPosition(startIndex);

        var nextStartSegment = decodeAll();

        if (nextStartSegment == null || !nextStartSegment.hasRemainingValue()) {
            return new DecodedSegment(reader.getPosition(), result.toString());
        }

        return new DecodedSegment(reader.getPosition(), result.toString(), nextStartSegment.getRemainingValue());
    }

    int readBitsAt(int index, int bitSize) {
        return readBits(bits, index, bitSize);
    }
}
