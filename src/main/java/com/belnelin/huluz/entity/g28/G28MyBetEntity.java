/*
 * Holds one user's bet record for a qi. It carries totals and, for each number 0 to 27, a public
 * nXIn amount and a private nX value. getList turns those 56 fields into 28 G28BetNumEntity
 * entries. It builds them on the first call and caches them in list, so the fields must be filled
 * before that first call.
 */
package com.belnelin.huluz.entity.g28;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class G28MyBetEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    public int qiId;
    public int qi;
    public int id;
    public String nickName;
    public long sumIn;
    public long sumOut;
    public int sumn;
    public long n0In;
    /**
     * The private nX values have no accessor here; getList is their only reader and pairs each
     * with the public nXIn of the same number.
     */
    private long n0;
    public long n1In;
    private long n1;
    public long n2In;
    private long n2;
    public long n3In;
    private long n3;
    public long n4In;
    private long n4;
    public long n5In;
    private long n5;
    public long n6In;
    private long n6;
    public long n7In;
    private long n7;
    public long n8In;
    private long n8;
    public long n9In;
    private long n9;
    public long n10In;
    private long n10;
    public long n11In;
    private long n11;
    public long n12In;
    private long n12;
    public long n13In;
    private long n13;
    public long n14In;
    private long n14;
    public long n15In;
    private long n15;
    public long n16In;
    private long n16;
    public long n17In;
    private long n17;
    public long n18In;
    private long n18;
    public long n19In;
    private long n19;
    public long n20In;
    private long n20;
    public long n21In;
    private long n21;
    public long n22In;
    private long n22;
    public long n23In;
    private long n23;
    public long n24In;
    private long n24;
    public long n25In;
    private long n25;
    public long n26In;
    private long n26;
    public long n27In;
    private long n27;
    public int openStatus;

    /**
     * Stays null until getList first runs. After that it is returned as is, so later writes to the
     * nXIn fields never reach it.
     */
    private List<G28BetNumEntity> list = null;

    /**
     * Adds entries in number order, so index k holds number k; for example get(5) carries 5, n5In
     * and n5. The returned list is the cached instance itself, so adding or removing items changes
     * what every later call sees.
     */
    public List<G28BetNumEntity> getList() {
        if (list == null) {
            list = new ArrayList<>();
            list.add(new G28BetNumEntity(0, n0In, n0));
            list.add(new G28BetNumEntity(1, n1In, n1));
            list.add(new G28BetNumEntity(2, n2In, n2));
            list.add(new G28BetNumEntity(3, n3In, n3));
            list.add(new G28BetNumEntity(4, n4In, n4));
            list.add(new G28BetNumEntity(5, n5In, n5));
            list.add(new G28BetNumEntity(6, n6In, n6));
            list.add(new G28BetNumEntity(7, n7In, n7));
            list.add(new G28BetNumEntity(8, n8In, n8));
            list.add(new G28BetNumEntity(9, n9In, n9));
            list.add(new G28BetNumEntity(10, n10In, n10));
            list.add(new G28BetNumEntity(11, n11In, n11));
            list.add(new G28BetNumEntity(12, n12In, n12));
            list.add(new G28BetNumEntity(13, n13In, n13));
            list.add(new G28BetNumEntity(14, n14In, n14));
            list.add(new G28BetNumEntity(15, n15In, n15));
            list.add(new G28BetNumEntity(16, n16In, n16));
            list.add(new G28BetNumEntity(17, n17In, n17));
            list.add(new G28BetNumEntity(18, n18In, n18));
            list.add(new G28BetNumEntity(19, n19In, n19));
            list.add(new G28BetNumEntity(20, n20In, n20));
            list.add(new G28BetNumEntity(21, n21In, n21));
            list.add(new G28BetNumEntity(22, n22In, n22));
            list.add(new G28BetNumEntity(23, n23In, n23));
            list.add(new G28BetNumEntity(24, n24In, n24));
            list.add(new G28BetNumEntity(25, n25In, n25));
            list.add(new G28BetNumEntity(26, n26In, n26));
            list.add(new G28BetNumEntity(27, n27In, n27));
        }
        return list;
    }
}
