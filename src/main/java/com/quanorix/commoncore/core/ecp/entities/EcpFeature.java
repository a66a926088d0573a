/*
 * Pairs a feature type with its state and gives value equality over both, so features can be
 * compared or kept in hash-based collections.
 */
package com.quanorix.commoncore.core.ecp.entities;

/**
 * Class contains feature type data
 */
public class EcpFeature {
    public Type m_type;
    public State m_state;

    public State getState() {
        return m_state;
    }

    public Type getType() {
        return m_type;
    }

    @Override
    public int hashCode() {
        // Adds the two enum hash codes together, so both fields must be non-null or this throws
        // NullPointerException.
        return m_type.hashCode() + m_state.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object == null)
            return false;
        // Requires the exact class, so an instance of a subclass never equals an EcpFeature.
        if (EcpFeature.class != object.getClass())
            return false;

        EcpFeature other = (EcpFeature) object;

        // Enum constants are singletons, so reference comparison is enough for both fields.
        if (m_state != other.m_state)
            return false;

        if (m_type != other.m_type) {
            return false;
        } else
            return true;
    }

    public enum State {
        STATE_ACTIVE("STATE_ACTIVE"),
        STATE_INACTIVE("STATE_INACTIVE"),
        STATE_IN_DESCRIPTOR("STATE_IN_DESCRIPTOR");

        public final String m_ecpConstant;

        private State(String constant) {
            m_ecpConstant = constant;
        }

        /**
         * Each constant string matches its enum name, for example STATE_ACTIVE maps to
         * "STATE_ACTIVE".
         */
        public String getEcpConstant() {
            return m_ecpConstant;
        }
    }

    public enum Type {
        AT_BASIC("AT_BASIC"),
        AT_FULL("AT_FULL"),
        FEATURE_2("FEATURE_2");

        public final String m_ecpConstant;

        private Type(String constant) {
            m_ecpConstant = constant;
        }

        public String getEcpConstant() {
            return m_ecpConstant;
        }
    }
}
