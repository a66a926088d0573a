/*
 * Defines a closed family of command values and a separate family of execution outcomes. Every
 * concrete command except NoneCommand extends BaseCommand. BaseCommand stores a text argument
 * string. Each subclass adds its own typed payload: byte arrays, a pair of strings, an HttpUrl, an
 * MDMPayloadContainer, a key with an MdmMessageObjectDict, or an int code with a flag. Three
 * argument-free variants are offered as static instances, though their constructors remain public.
 * ExecutionResult is nested here but does not extend PendingCommand. Its outcomes are three
 * data-free singletons plus FailedResult, which carries an error code and is the only class here
 * with value equality.
 */
package app.command4;

import com.quanorix.mdmcore.core.modules.MDMPayloadContainer;
import common.ColorUtils;
import okhttp3.HttpUrl;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Root type only: it holds no state, so subclasses differ purely by their class and the fields
 * they add.
 */
public abstract class PendingCommand {

    /**
     * The DefaultConstructorMarker argument is ignored; subclasses pass null only to select this overload.
     */
    public PendingCommand(DefaultConstructorMarker marker) {
        this();
    }

    public PendingCommand() {
    }

    /**
     * The constructor keeps the caller's array without copying, and getBytes returns that same
     * reference, so later writes by either side show through this command.
     */
    public static final class ByteArrayCommand extends BaseCommand {
        public final byte[] bytes;

        public ByteArrayCommand(byte[] bytes, String args) {
            super(args);
            this.bytes = bytes;
        }

        public final byte[] getBytes() {
            return this.bytes;
        }
    }

    /**
     * Same fields as ByteArrayCommand but a separate type, so an instanceof test tells them apart;
     * the array is likewise kept by reference.
     */
    public static final class BinaryCommand extends BaseCommand {
        public final byte[] bytes;

        public BinaryCommand(byte[] bytes, String args) {
            super(args);
            this.bytes = bytes;
        }

        public final byte[] getBytes() {
            return this.bytes;
        }
    }

    /**
     * Carries two strings with no getters; DualTextCommand below has the identical layout under
     * another type.
     */
    public static final class DualStringCommand extends BaseCommand {
        public final String first;
        public final String second;

        public DualStringCommand(String first, String second, String args) {
            super(args);
            this.first = first;
            this.second = second;
        }
    }

    public static final class DualTextCommand extends BaseCommand {
        public final String first;
        public final String second;

        public DualTextCommand(String first, String second, String args) {
            super(args);
            this.first = first;
            this.second = second;
        }
    }

    /**
     * Shared instance whose options are one MdmMessageObjectDict created at class initialization,
     * so every user of instance sees that same dictionary object.
     */
    public static final class EmptyComplexCommand extends ComplexCommand {
        public static final EmptyComplexCommand instance = new EmptyComplexCommand();

        public EmptyComplexCommand() {
            super("", new MdmMessageObjectDict(), "");
        }
    }

    /**
     * No class here overrides equals, so comparisons against INSTANCE are by reference and a
     * separately constructed EmptyCommand does not equal it.
     */
    public static final class EmptyCommand extends BaseCommand {
        public static final EmptyCommand INSTANCE = new EmptyCommand();

        public EmptyCommand() {
            super("");
        }
    }

    public static final class FlaggedCommand extends BaseCommand {
        public final int code;
        public final boolean flag;

        public FlaggedCommand(int code, boolean flag, String args) {
            super(args);
            this.code = code;
            this.flag = flag;
        }

        public final int getCode() {
            return this.code;
        }

        public final boolean isFlag() {
            return this.flag;
        }
    }

    public static final class KeyedCommand extends BaseCommand {
        public final String key;

        public KeyedCommand(String key, String args) {
            super(args);
            this.key = key;
        }

        public final String getName() {
            return this.key;
        }
    }

    /**
     * The only command that skips BaseCommand, so it has no text field or getText; code that tests
     * for BaseCommand will not match it.
     */
    public static final class NoneCommand extends PendingCommand {
        public static final NoneCommand instance = new NoneCommand();

        public NoneCommand() {
            super((DefaultConstructorMarker) null);
        }
    }

    /**
     * Stores the MDMPayloadContainer exactly as given, next to the text argument.
     */
    public static final class ObjectCommand extends BaseCommand {
        public final MDMPayloadContainer result;

        public ObjectCommand(MDMPayloadContainer result, String args) {
            super(args);
            this.result = result;
        }

        public final MDMPayloadContainer getResult() {
            return this.result;
        }
    }

    public static final class StringPayloadCommand extends BaseCommand {
        public final String text2;

        public StringPayloadCommand(String text2, String args) {
            super(args);
            this.text2 = text2;
        }
    }

    /**
     * Each TextCommand class adds nothing to BaseCommand; only the class tells them apart, so any
     * dispatch among them has to be by type.
     */
    public static final class TextCommandEight extends BaseCommand {
        public TextCommandEight(String args) {
            super(args);
        }
    }

    public static final class TextCommandEleven extends BaseCommand {
        public TextCommandEleven(String args) {
            super(args);
        }
    }

    public static final class TextCommandFive extends BaseCommand {
        public TextCommandFive(String args) {
            super(args);
        }
    }

    public static final class TextCommandFour extends BaseCommand {
        public TextCommandFour(String args) {
            super(args);
        }
    }

    public static final class TextCommandNine extends BaseCommand {
        public TextCommandNine(String args) {
            super(args);
        }
    }

    public static final class TextCommandOne extends BaseCommand {
        public TextCommandOne(String args) {
            super(args);
        }
    }

    public static final class TextCommandSeven extends BaseCommand {
        public TextCommandSeven(String args) {
            super(args);
        }
    }

    public static final class TextCommandSix extends BaseCommand {
        public TextCommandSix(String args) {
            super(args);
        }
    }

    public static final class TextCommandTen extends BaseCommand {
        public TextCommandTen(String args) {
            super(args);
        }
    }

    public static final class TextCommandThree extends BaseCommand {
        public TextCommandThree(String args) {
            super(args);
        }
    }

    public static final class TextCommandTwelve extends BaseCommand {
        public TextCommandTwelve(String args) {
            super(args);
        }
    }

    public static final class TextCommandTwo extends BaseCommand {
        public TextCommandTwo(String args) {
            super(args);
        }
    }

    /**
     * Holds only an HttpUrl and has no getter; TypedStringCommand below adds a name and getters
     * for both.
     */
    public static final class TypedCommand extends BaseCommand {
        public final HttpUrl entry;

        public TypedCommand(HttpUrl entry, String args) {
            super(args);
            this.entry = entry;
        }
    }

    public static final class TypedStringCommand extends BaseCommand {
        public final HttpUrl entry;
        public final String name;

        public TypedStringCommand(HttpUrl entry, String name, String args) {
            super(args);
            this.entry = entry;
            this.name = name;
        }

        public final String getName() {
            return this.name;
        }

        public final HttpUrl getEntry() {
            return this.entry;
        }
    }

    /**
     * Parent of every command that carries a text argument; text is final, set once in the
     * constructor and returned unchanged by getText, null included.
     */
    public static abstract class BaseCommand extends PendingCommand {
        public final String text;

        public BaseCommand(String args) {
            super((DefaultConstructorMarker) null);
            this.text = args;
        }

        public final String getText() {
            return this.text;
        }

        /**
         * The DefaultConstructorMarker overload only forwards to the single-argument constructor.
         */
        public BaseCommand(String args, DefaultConstructorMarker marker) {
            this(args);
        }
    }

    /**
     * Left non-final, and EmptyComplexCommand extends it; it adds a key and an
     * MdmMessageObjectDict of options beside the text.
     */
    public static class ComplexCommand extends BaseCommand {
        public final String key;
        public final MdmMessageObjectDict options;

        public ComplexCommand(String key, MdmMessageObjectDict options, String args) {
            super(args);
            this.key = key;
            this.options = options;
        }

        public final MdmMessageObjectDict getOptions() {
            return this.options;
        }

        public final String getKey() {
            return this.key;
        }
    }

    /**
     * A separate hierarchy for outcomes that sits inside PendingCommand without being a command
     * itself.
     */
    public static abstract class ExecutionResult {
        /**
         * Created when ExecutionResult is initialized; create() on it returns a new FailedResult
         * whose code is ColorUtils.NO_VALUE.
         */
        public static final ResultFactory factory = new ResultFactory((DefaultConstructorMarker) null);

        public ExecutionResult(DefaultConstructorMarker marker) {
            this();
        }

        public ExecutionResult() {
        }

        /**
         * DoneResult, PendingResult and SkippedResult carry no data and keep reference equality,
         * so they are compared against their INSTANCE fields.
         */
        public static final class DoneResult extends ExecutionResult {
            public static final DoneResult INSTANCE = new DoneResult();

            public DoneResult() {
                super((DefaultConstructorMarker) null);
            }
        }

        public static final class FailedResult extends ExecutionResult {
            public final int errorCode;

            public FailedResult(int errorCode) {
                super((DefaultConstructorMarker) null);
                this.errorCode = errorCode;
            }

            public final int getErrorCode() {
                return this.errorCode;
            }

            /**
             * The same reference is equal at once; otherwise the other object must be a
             * FailedResult with the same errorCode, so new FailedResult(5) equals another new
             * FailedResult(5) but not new FailedResult(6).
             */
            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (!(other instanceof FailedResult)) {
                        return false;
                    }

                    FailedResult result = (FailedResult) other;
                    if (this.errorCode != result.errorCode) {
                        return false;
                    }
                }

                return true;
            }

            @Override
            public int hashCode() {
                // Hashes only errorCode, the single field that equals compares, so equal results
                // always share a hash.
                return Integer.hashCode(this.errorCode);
            }

            @Override
            public String toString() {
                int errorCode = this.errorCode;
                // Code 5 renders as Failed(errorCode=5).
                return "Failed(errorCode=" + errorCode + ")";
            }
        }

        public static final class PendingResult extends ExecutionResult {
            public static final PendingResult INSTANCE = new PendingResult();

            public PendingResult() {
                super((DefaultConstructorMarker) null);
            }
        }

        public static final class ResultFactory {
            public ResultFactory(DefaultConstructorMarker marker) {
                this();
            }

            public final FailedResult create() {
                // Each call allocates a new object, yet any two results from it are equal through
                // FailedResult.equals because they share the code.
                return new FailedResult(ColorUtils.NO_VALUE);
            }

            public ResultFactory() {
            }
        }

        public static final class SkippedResult extends ExecutionResult {
            public static final SkippedResult INSTANCE = new SkippedResult();

            public SkippedResult() {
                super((DefaultConstructorMarker) null);
            }
        }
    }
}
