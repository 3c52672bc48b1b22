package com.fenvoza.framework.extend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in of the host CMS (not its real code): a registry of extend items by ID, one instance per service class. */
public abstract class AbstractExtendService<T extends IExtendItem> {
	private static final Map<Class<?>, AbstractExtendService<?>> INSTANCES = new LinkedHashMap<Class<?>, AbstractExtendService<?>>();

	private final Map<String, T> items = new LinkedHashMap<String, T>();

	@SuppressWarnings("unchecked")
	public static synchronized <S extends AbstractExtendService<?>> S findInstance(Class<S> clazz) {
		AbstractExtendService<?> service = INSTANCES.get(clazz);
		if (service == null) {
			try {
				service = clazz.newInstance();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			INSTANCES.put(clazz, service);
		}
		return (S) service;
	}

	public void register(T item) {
		items.put(item.getExtendItemID(), item);
	}

	public T get(String id) {
		return items.get(id);
	}

	public List<T> getAll() {
		return new ArrayList<T>(items.values());
	}
}
