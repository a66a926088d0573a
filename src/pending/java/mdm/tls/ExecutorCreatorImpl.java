package mdm.tls;

import dagger.internal.DaggerGenerated;

import providers.AppMonitorProvider;

@DaggerGenerated
public final class ExecutorCreatorImpl implements MdmRequestExecutor.ExecutorCreator {
	public final ExecutorFactory factory;

	public ExecutorCreatorImpl(ExecutorFactory factory) {
		this.factory = factory;
	}

	@Override
	public MdmRequestExecutor create(AppMonitorProvider monitor) {
		return this.factory.createExecutor(monitor);
	}

	public static AppMonitorProvider createProvider(ExecutorFactory factory) {
		return dagger.internal.InstanceFactory.create(new ExecutorCreatorImpl(factory));
	}

}
