/*
 * Adapts ExecutorFactory to the ExecutorCreator interface, passing the given provider through as
 * the executor's HTTP client source.
 */
package mdm.tls;

import dagger.internal.DaggerGenerated;


@DaggerGenerated
public final class ExecutorCreatorImpl implements MdmRequestExecutor.ExecutorCreator {
	public final ExecutorFactory factory;

	public ExecutorCreatorImpl(ExecutorFactory factory) {
		this.factory = factory;
	}

	@Override
	public MdmRequestExecutor create(javax.inject.Provider monitor) {
		return this.factory.createExecutor(monitor);
	}

	public static javax.inject.Provider createProvider(ExecutorFactory factory) {
		// InstanceFactory hands back this same creator on every get().
		return dagger.internal.InstanceFactory.create(new ExecutorCreatorImpl(factory));
	}

}
