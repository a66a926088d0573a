package injection4;

import nq0.e_2;

public interface BytesDecoder {
    Object decode(byte[] bArr, e_2 continuation);
}
