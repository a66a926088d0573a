/*
 * Single-method consumer interface with one shared raw no-op instance, returned by noOp.
 */
package functional;

public interface Consumer<T> {

    void accept(T t);

    Consumer NO_OP = new Consumer(){

        public void accept(Object t) {
        }
    };

    static Consumer noOp() {
        return NO_OP;
    }
}
