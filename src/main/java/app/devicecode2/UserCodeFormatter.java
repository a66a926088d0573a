package app.devicecode2;

import java.util.Locale;
import kotlin.text.StringsKt;

public final class UserCodeFormatter {
    public final CodeValidator validator;

    public UserCodeFormatter(CodeValidator validator) {
        this.validator = validator;
    }

    // Validates a base-28 user code and converts it to a base-16 string padded to the given size.
    public final String formatCode(String code, int size) {
        // An empty code throws IllegalStateException.
        if (code.length() > 0) {
            // Locale.ROOT keeps the upper-casing independent of the device locale.
            String userCode = StringsKt.replace(code, "-", "", false).toUpperCase(Locale.ROOT);
            // A failed check throws IllegalArgumentException from the validator.
            validator.verifyChecksum(userCode, "23456789ABCDEFGHJKMNPRSTUVWX");
            String mapString = CodeAlphabet.mapString(StringsKt.dropLast(userCode, 1), "23456789ABCDEFGHJKMNPRSTUVWX", "0123456789ABCDEFGHIJKLMNOPQR");
            validator.verifyChecksum(mapString, "0123456789ABCDEFGHIJKLMNOPQR");
            // The digits are read in base 28 and written in base 16.
            return CodeAlphabet.convertBase(StringsKt.dropLast(mapString, 1), 28, 16, size);
        }
        throw new IllegalStateException("Code can't be empty");
    }

}
