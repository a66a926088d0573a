package app.devicecode2;

import app.charsets.c0_2;
import app.charsets.j0_2;
import java.util.Locale;
import reporting.Reporter;

public final class UserCodeFormatter {
    public final CodeValidator validator;

    public UserCodeFormatter(CodeValidator validator) {
        this.validator = validator;
    }

    // Validates a base-28 user code and converts it to a base-16 string padded to the given size.
    public final String formatCode(String code, int size) {
        // An empty code is reported as an error and yields null instead of throwing.
        if (code.length() > 0) {
            // Locale.ROOT keeps the upper-casing independent of the device locale.
            String userCode = c0_2.V(code, "-", "", false, 4, null).toUpperCase(Locale.ROOT);
            // A failed check throws IllegalArgumentException from the validator.
            validator.verifyChecksum(userCode, "23456789ABCDEFGHJKMNPRSTUVWX");
            String mapString = CodeAlphabet.mapString(j0_2.C1(userCode, 1), "23456789ABCDEFGHJKMNPRSTUVWX", "0123456789ABCDEFGHIJKLMNOPQR");
            validator.verifyChecksum(mapString, "0123456789ABCDEFGHIJKLMNOPQR");
            // The digits are read in base 28 and written in base 16.
            return CodeAlphabet.convertBase(j0_2.C1(mapString, 1), 28, 16, size);
        }
        Reporter.error("Code can't be empty");
        return null;
    }

}
