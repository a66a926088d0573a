/*
 * Mutable StringProperty whose value stays null until setValue is called; getValue returns it
 * unchanged.
 */
package serial.dom;

public final class ValueHolder implements XmlCodec.StringProperty {
    public String value;

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String newValue) {
        value = newValue;
    }
}
