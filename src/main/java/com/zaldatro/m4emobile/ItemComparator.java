package com.zaldatro.m4emobile;

import java.util.Comparator;

/**
 * Kind 0, the only kind, orders String date keys newest first through HomeAdapter.
 */
public final class ItemComparator implements Comparator<String> {
	
	/**
	 * The name does not match what it does: it compares String date keys, not names.
	 */
	public final static ItemComparator byName = new ItemComparator(0);
	
	public final int kind;
	
	@Override
	public final int compare(String obj, String obj2) {
		return HomeAdapter.compareDateKeysDesc(obj, obj2);
	}

	public ItemComparator(int i) {
		this.kind = i;
	}
}
