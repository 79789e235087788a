package com.zaldatro.m4emobile;

import java.util.Comparator;

/**
 * Kind 0, the only kind, orders String date keys newest first through HomeAdapter.
 */
public final class ItemComparator implements Comparator<String> {
	
	public final static ItemComparator newestFirst = new ItemComparator(0);
	
	public final int kind;
	
	@Override
	public final int compare(String obj, String obj2) {
		return HomeAdapter.compareDateKeysDesc(obj, obj2);
	}

	public ItemComparator(int kind) {
		this.kind = kind;
	}
}
