/*
 * Holds one named betting model: an amount for each number 0 to 27 in fields n0In to n27In, plus
 * sumIn, winTo and lossTo. The list getters copy those fields into G28MoshiNumEntity items for
 * four ranges: 0 to 27, 3 to 18, 2 to 12 and 1 to 10. Each Sum method adds the dou values of its
 * range's list, and each NStr method joins them into text. The lists copy field values when first
 * built, so the amount fields must be set before the first getter call.
 */
package com.belnelin.huluz.entity.g28;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class G28MoshiEntity extends BaseEntity {
	
	private static final long serialVersionUID = 1L;
	
	public int id;
	
	public long sumIn;
	
	public int winTo;
	
	public int lossTo;
	
	/**
	 * Amount for number 0; n1In to n27In follow the same pattern, and each becomes the dou of the
	 * matching G28MoshiNumEntity.
	 */
	public long n0In;
	
	public long n1In;
	
	public long n2In;
	
	public long n3In;
	
	public long n4In;
	
	public long n5In;
	
	public long n6In;
	
	public long n7In;
	
	public long n8In;
	
	public long n9In;
	
	public long n10In;
	
	public long n11In;
	
	public long n12In;
	
	public long n13In;
	
	public long n14In;
	
	public long n15In;
	
	public long n16In;
	
	public long n17In;
	
	public long n18In;
	
	public long n19In;
	
	public long n20In;
	
	public long n21In;
	
	public long n22In;
	
	public long n23In;
	
	public long n24In;
	
	public long n25In;
	
	public long n26In;
	
	public long n27In;
	
	public String modelName;
	
	/**
	 * One cache shared by get28List, get11List and get10List. It is built on the first call of any of them and
	 * never rebuilt, so later changes to nXIn fields do not show in it.
	 */
	private List<G28MoshiNumEntity> list = null;
	
	/**
	 * Marked transient, unlike list, so default Java serialization leaves it out and get16List
	 * rebuilds it from the fields after such a round trip.
	 */
	private transient List<G28MoshiNumEntity> list16 = null;
	
	/**
	 * Adds the dou of every entry from get28List: with n0In=5, n27In=7 and the rest 0 it gives 12,
	 * but if get11List built list first, only numbers 2 to 12 are summed.
	 */
	public long get28Sum() {
		long sum = 0;
		for(G28MoshiNumEntity entity : get28List()) {
			sum += entity.dou;
		}
		return sum;
	}
	
	/**
	 * When list is still null, fills it with numbers 0 to 27 in order. If get11List or get10List ran
	 * first, returns that getter's shorter list instead.
	 */
	public List<G28MoshiNumEntity> get28List() {
		if(list == null) {
			list = new ArrayList<>();
			list.add(new G28MoshiNumEntity(0, n0In));
			list.add(new G28MoshiNumEntity(1, n1In));
			list.add(new G28MoshiNumEntity(2, n2In));
			list.add(new G28MoshiNumEntity(3, n3In));
			list.add(new G28MoshiNumEntity(4, n4In));
			list.add(new G28MoshiNumEntity(5, n5In));
			list.add(new G28MoshiNumEntity(6, n6In));
			list.add(new G28MoshiNumEntity(7, n7In));
			list.add(new G28MoshiNumEntity(8, n8In));
			list.add(new G28MoshiNumEntity(9, n9In));
			list.add(new G28MoshiNumEntity(10, n10In));
			list.add(new G28MoshiNumEntity(11, n11In));
			list.add(new G28MoshiNumEntity(12, n12In));
			list.add(new G28MoshiNumEntity(13, n13In));
			list.add(new G28MoshiNumEntity(14, n14In));
			list.add(new G28MoshiNumEntity(15, n15In));
			list.add(new G28MoshiNumEntity(16, n16In));
			list.add(new G28MoshiNumEntity(17, n17In));
			list.add(new G28MoshiNumEntity(18, n18In));
			list.add(new G28MoshiNumEntity(19, n19In));
			list.add(new G28MoshiNumEntity(20, n20In));
			list.add(new G28MoshiNumEntity(21, n21In));
			list.add(new G28MoshiNumEntity(22, n22In));
			list.add(new G28MoshiNumEntity(23, n23In));
			list.add(new G28MoshiNumEntity(24, n24In));
			list.add(new G28MoshiNumEntity(25, n25In));
			list.add(new G28MoshiNumEntity(26, n26In));
			list.add(new G28MoshiNumEntity(27, n27In));
		}
		return list;
	}
	
	/**
	 * Appends each dou followed by a comma, so the text ends in a comma: amounts 5 and 0 for
	 * numbers 0 and 1 start it as 5,0, and so on.
	 */
	public String get28NStr() {
		String s = "";
		for(G28MoshiNumEntity entity : get28List()) {
			s += entity.dou+",";
		}
		return s;
	}
	
	/**
	 * Sums only numbers 3 to 18: with n2In=4, n3In=10 and n18In=5 it returns 15, because n2In is
	 * not in list16.
	 */
	public long get16Sum() {
		long sum = 0;
		for(G28MoshiNumEntity entity : get16List()) {
			sum += entity.dou;
		}
		return sum;
	}
	
	/**
	 * Fills numbers 3 to 18 (16 entries) only when list16 is still null. Otherwise it returns
	 * the list16 built earlier.
	 */
	public List<G28MoshiNumEntity> get16List() {
		if(list16 == null) {
			list16 = new ArrayList<>();
			list16.add(new G28MoshiNumEntity(3, n3In));
			list16.add(new G28MoshiNumEntity(4, n4In));
			list16.add(new G28MoshiNumEntity(5, n5In));
			list16.add(new G28MoshiNumEntity(6, n6In));
			list16.add(new G28MoshiNumEntity(7, n7In));
			list16.add(new G28MoshiNumEntity(8, n8In));
			list16.add(new G28MoshiNumEntity(9, n9In));
			list16.add(new G28MoshiNumEntity(10, n10In));
			list16.add(new G28MoshiNumEntity(11, n11In));
			list16.add(new G28MoshiNumEntity(12, n12In));
			list16.add(new G28MoshiNumEntity(13, n13In));
			list16.add(new G28MoshiNumEntity(14, n14In));
			list16.add(new G28MoshiNumEntity(15, n15In));
			list16.add(new G28MoshiNumEntity(16, n16In));
			list16.add(new G28MoshiNumEntity(17, n17In));
			list16.add(new G28MoshiNumEntity(18, n18In));
		}
		return list16;
	}
	
	/**
	 * Same comma-joined form as get28NStr, over the 16 entries of get16List.
	 */
	public String get16NStr() {
		String s = "";
		for(G28MoshiNumEntity entity : get16List()) {
			s += entity.dou+",";
		}
		return s;
	}
	
	/**
	 * Sums whatever list holds, so after get28List has run first it covers all 28 numbers rather
	 * than 2 to 12.
	 */
	public long get11Sum() {
		long sum = 0;
		for(G28MoshiNumEntity entity : get11List()) {
			sum += entity.dou;
		}
		return sum;
	}
	
	/**
	 * Builds list with numbers 2 to 12 (11 entries) only when list is null; otherwise it returns
	 * list as first built, with 28 or 10 entries if get28List or get10List ran first.
	 */
	public List<G28MoshiNumEntity> get11List() {
		if(list == null) {
			list = new ArrayList<>();
			list.add(new G28MoshiNumEntity(2, n2In));
			list.add(new G28MoshiNumEntity(3, n3In));
			list.add(new G28MoshiNumEntity(4, n4In));
			list.add(new G28MoshiNumEntity(5, n5In));
			list.add(new G28MoshiNumEntity(6, n6In));
			list.add(new G28MoshiNumEntity(7, n7In));
			list.add(new G28MoshiNumEntity(8, n8In));
			list.add(new G28MoshiNumEntity(9, n9In));
			list.add(new G28MoshiNumEntity(10, n10In));
			list.add(new G28MoshiNumEntity(11, n11In));
			list.add(new G28MoshiNumEntity(12, n12In));
		}
		return list;
	}
	
	public String get11NStr() {
		String s = "";
		for(G28MoshiNumEntity entity : get11List()) {
			s += entity.dou+",";
		}
		return s;
	}
	
	/**
	 * Adds the dou of each get10List entry; when this getter built list, numbers 1 to 10 count and
	 * n0In does not.
	 */
	public long get10Sum() {
		long sum = 0;
		for(G28MoshiNumEntity entity : get10List()) {
			sum += entity.dou;
		}
		return sum;
	}
	
	/**
	 * Builds numbers 1 to 10 (10 entries) when list is null; a list already built by another
	 * getter is returned unchanged.
	 */
	public List<G28MoshiNumEntity> get10List() {
		if(list == null) {
			list = new ArrayList<>();
			list.add(new G28MoshiNumEntity(1, n1In));
			list.add(new G28MoshiNumEntity(2, n2In));
			list.add(new G28MoshiNumEntity(3, n3In));
			list.add(new G28MoshiNumEntity(4, n4In));
			list.add(new G28MoshiNumEntity(5, n5In));
			list.add(new G28MoshiNumEntity(6, n6In));
			list.add(new G28MoshiNumEntity(7, n7In));
			list.add(new G28MoshiNumEntity(8, n8In));
			list.add(new G28MoshiNumEntity(9, n9In));
			list.add(new G28MoshiNumEntity(10, n10In));
		}
		return list;
	}
	
	public String get10NStr() {
		String s = "";
		for(G28MoshiNumEntity entity : get10List()) {
			s += entity.dou+",";
		}
		return s;
	}
	
	/**
	 * Sets only modelName; every amount stays 0, so any list built before the fields are filled
	 * holds zeros.
	 */
	public G28MoshiEntity(String modelName) {
		this.modelName = modelName;
	}
	
	/**
	 * Leaves modelName null and every amount 0.
	 */
	public G28MoshiEntity() {
		
	}
}
