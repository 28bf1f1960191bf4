/*
 * Reads codewords from a bit matrix, runs Reed-Solomon correction over them and passes the
 * corrected data codewords to DecodedBitStreamParser. decode first corrects a leading block of 20
 * codewords and reads the mode from it. It then corrects the codewords from index 20 onward as two
 * interleaved halves, whose sizes depend on that mode. Unknown modes raise FormatException, and
 * uncorrectable blocks raise ChecksumException.
 */
package app.codec;

import app.common.DecodeResult;
import app.common.BitMatrixSource;

import app.reedsolomon.CorrectionException;
import app.reedsolomon.GaloisField;
import app.reedsolomon.ReedSolomonDecoder;

import java.util.Map;

import app.barcode.ChecksumException;
import app.barcode.FormatException;

public final class QrDecoder {
    private final ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GaloisField.MAXICODE_FIELD_64);

    // Interleave 0 corrects every codeword, 1 the even-indexed and 2 the odd-indexed ones.
    private void correctInterleaved(byte[] codewords, int offset, int dataCount, int ecCount, int interleave) throws ChecksumException {
        // For interleave 1 or 2, only every other codeword is taken: 84 data plus 40 check
        // codewords give 124 / 2 = 62 values, and codeword j lands at j / 2.
        int[] values = new int[(dataCount + ecCount) / (interleave == 0 ? 1 : 2)];
        int index = 0;
        for (int j = 0; j < dataCount + ecCount; j++) {
            if (interleave == 0 || j % 2 == interleave - 1) {
                values[j / (interleave == 0 ? 1 : 2)] = codewords[j + offset] & 255;
            }
        }
        try {
            this.rsDecoder.decode(values, ecCount / (interleave != 0 ? 2 : 1));
            // Only data positions are written back, because decode copies nothing but data
            // codewords.
            while (index < dataCount) {
                if (interleave == 0 || index % 2 == interleave - 1) {
                    codewords[index + offset] = (byte) values[index / (interleave == 0 ? 1 : 2)];
                }
                index++;
            }
        } catch (CorrectionException e) {
            throw ChecksumException.getChecksumInstance();
        }
    }

    public DecodeResult decode(BitMatrixSource bitMatrixSource, Map map) throws ChecksumException, FormatException {
        byte[] codewords = new BitMatrixParser(bitMatrixSource).readCodewords();
        // This block must be corrected before the mode nibble is read from it.
        correctInterleaved(codewords, 0, 10, 10, 0);
        // The low nibble of the first codeword selects the mode.
        int mode = codewords[0] & 0xf;
        // Modes 2 to 4 give 10 + 84 = 94 data codewords and mode 5 gives 10 + 68 = 78; any other
        // mode is rejected below.
        byte[] datawords = new byte[mode != 2 ? mode != 3 ? mode != 4 ? mode != 5 ? 0 : 78 : 94 : 94 : 94];
        if (mode == 2 || mode == 3 || mode == 4) {
            correctInterleaved(codewords, 20, 84, 40, 1);
            correctInterleaved(codewords, 20, 84, 40, 2);
        } else {
            if (mode != 5) {
                throw FormatException.getFormatInstance();
            }
            correctInterleaved(codewords, 20, 68, 56, 1);
            correctInterleaved(codewords, 20, 68, 56, 2);
        }
        System.arraycopy(codewords, 0, datawords, 0, 10);
        System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
        return DecodedBitStreamParser.decode(datawords, mode);
    }
}
