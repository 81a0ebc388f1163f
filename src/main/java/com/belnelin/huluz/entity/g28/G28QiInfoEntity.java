/*
 * Flat data holder for one qi. It carries its countDown, kTime, the three String numbers and sumn,
 * a bet total and a float rate for each number 0 to 27, plus userCount, betTotal and succCount.
 * Each number has its own field rather than an array slot, so code that reads number k has to pick
 * the field by name.
 */
package com.belnelin.huluz.entity.g28;

import com.belnelin.huluz.entity.BaseEntity;

public class G28QiInfoEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;
    public int qi;
    public int countDown;
    public String kTime;
    /**
     * Here sumn and num1 to num3 are Strings, while G28ResultEntity keeps sumn as an int, so
     * moving a value between the two needs a conversion.
     */
    public String sumn;
    public String num1;
    public String num2;
    public String num3;
    /**
     * Names are used exactly as written: n0bet, n10bet and n20bet spell bet in lowercase while the
     * other numbers use Bet, so any name-based mapping must match each spelling.
     */
    public long n0bet;
    public long n1Bet;
    public long n2Bet;
    public long n3Bet;
    public long n4Bet;
    public long n5Bet;
    public long n6Bet;
    public long n7Bet;
    public long n8Bet;
    public long n9Bet;
    public long n10bet;
    public long n11Bet;
    public long n12Bet;
    public long n13Bet;
    public long n14Bet;
    public long n15Bet;
    public long n16Bet;
    public long n17Bet;
    public long n18Bet;
    public long n19Bet;
    public long n20bet;
    public long n21Bet;
    public long n22Bet;
    public long n23Bet;
    public long n24Bet;
    public long n25Bet;
    public long n26Bet;
    public long n27Bet;
    /**
     * One float rate per number 0 to 27, parallel to the bet fields above.
     */
    public float n0rate;
    public float n1rate;
    public float n2rate;
    public float n3rate;
    public float n4rate;
    public float n5rate;
    public float n6rate;
    public float n7rate;
    public float n8rate;
    public float n9rate;
    public float n10rate;
    public float n11rate;
    public float n12rate;
    public float n13rate;
    public float n14rate;
    public float n15rate;
    public float n16rate;
    public float n17rate;
    public float n18rate;
    public float n19rate;
    public float n20rate;
    public float n21rate;
    public float n22rate;
    public float n23rate;
    public float n24rate;
    public float n25rate;
    public float n26rate;
    public float n27rate;
    public int userCount;
    public long betTotal;
    public int succCount;
}
