/*
 * Mutable holder of three ints. The public fields can be read and written directly, and each
 * getter or setter reads or writes only its own field, with no checks.
 */
package app.model3;

public final class IntTriple {

    public int first;

    public int second;

    public int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final int getThird() {
        return this.third;
    }

    public final int getSecond() {
        return this.second;
    }

    public final int getFirst() {
        return this.first;
    }

    public final void setThird(int third) {
        this.third = third;
    }

    public final void setSecond(int second) {
        this.second = second;
    }

    public final void setFirst(int first) {
        this.first = first;
    }
}
