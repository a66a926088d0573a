/*
 * Nests a helper class whose static identity method returns its int argument unchanged.
 */
package identity;

public interface IdentityHolder {

    abstract class IdentityValue {

        public static int identity(int value) {
            return value;
        }
    }
}
