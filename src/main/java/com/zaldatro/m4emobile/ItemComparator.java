package com.zaldatro.m4emobile;

import c7.a0_2;

import java.util.Comparator;

/**
 * Kind 0 orders String date keys newest first through HomeAdapter. Any other kind compares the
 * items' a() values in natural order.
 */
public final class ItemComparator implements Comparator {
	
	/**
	 * The name does not match what it does: it compares String date keys, not names.
	 */
	public final static ItemComparator byName = new ItemComparator(0);
	public final static ItemComparator byKey = new ItemComparator(1);
	
	public final int kind;
	
	@Override
	public final int compare(Object obj, Object obj2) {
		switch (kind) {
			case 0:
				return HomeAdapter.compareDateKeysDesc((String)obj, (String)obj2);
			default:
				a0_2.c_2 keyItem = (a0_2.c_2)obj;
	            a0_2.c_2 keyItem2 = (a0_2.c_2)obj2;
	            return keyItem.a().compareTo(keyItem2.a());
		}
	}

	public ItemComparator(int i) {
		this.kind = i;
	}
}
