package app.provider2;

import model.Item;
import sets.ItemProvider;

public final class ProviderModule {
	/**
	 * Each getItem call asks appProvider again and casts the result to Item.
	 */
	public final ItemProvider provide(javax.inject.Provider appProvider) {
		return new ItemProvider() {
			@Override
			public Item getItem() {
				return (Item) appProvider.get();
			}
		};
	}
}
