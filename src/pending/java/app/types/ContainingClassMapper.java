package app.types;

public class ContainingClassMapper implements yq0.l_2 {
    /**
     * Stateless singleton used as the step function of getOuterClassChain.
     */
    public static final ContainingClassMapper INSTANCE = new ContainingClassMapper();

    @Override
    public Object n(Object classRef) {
        return CapturedTypesKt.getOuterClassDescriptor((hr0.d_2) classRef);
    }
}
