package com.belnelin.huluz.listener;

/**
 * Shared constants of the G28 game (sums 0 to 27 of three digits 0 to 9).
 */
public interface AdRewardListener {

    /**
     * Default bet of each sum in a preset: the number of the 1000 digit triples that give it.
     */
    int[] defaultAmounts = {1, 3, 6, 10, 15, 21, 28, 36, 45, 55, 63, 69, 73, 75, 75, 73, 69, 63, 55, 45, 36, 28,
            21, 15, 10, 6, 3, 1};

    /**
     * The 39 presets of the mode dialog, in the order of the strings way_0 to way_38.
     */
    int[][] WAY_NUMBERS = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27}, // 0 all
            {1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25, 27}, // 1 odd
            {0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26}, // 2 even
            {14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27}, // 3 big 14-27
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13}, // 4 small 0-13
            {10, 11, 12, 13, 14, 15, 16, 17}, // 5 middle 10-17
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27}, // 6 edge 0-9, 18-27
            {15, 17, 19, 21, 23, 25, 27}, // 7 big odd
            {1, 3, 5, 7, 9, 11, 13}, // 8 small odd
            {14, 16, 18, 20, 22, 24, 26}, // 9 big even
            {0, 2, 4, 6, 8, 10, 12}, // 10 small even
            {18, 19, 20, 21, 22, 23, 24, 25, 26, 27}, // 11 big edge 18-27
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, // 12 small edge 0-9
            {22, 23, 24, 25, 26, 27}, // 13 very big 22-27
            {0, 1, 2, 3, 4, 5}, // 14 very small 0-5
            {1, 3, 5, 7, 9, 19, 21, 23, 25, 27}, // 15 odd edge
            {0, 2, 4, 6, 8, 18, 20, 22, 24, 26}, // 16 even edge
            {0, 10, 20}, // 17 last digit 0
            {1, 11, 21}, // 18 last digit 1
            {2, 12, 22}, // 19 last digit 2
            {3, 13, 23}, // 20 last digit 3
            {4, 14, 24}, // 21 last digit 4
            {5, 15, 25}, // 22 last digit 5
            {6, 16, 26}, // 23 last digit 6
            {7, 17, 27}, // 24 last digit 7
            {8, 18}, // 25 last digit 8
            {9, 19}, // 26 last digit 9
            {0, 3, 6, 9, 12, 15, 18, 21, 24, 27}, // 27 remainder of 3: 0
            {1, 4, 7, 10, 13, 16, 19, 22, 25}, // 28 remainder of 3: 1
            {2, 5, 8, 11, 14, 17, 20, 23, 26}, // 29 remainder of 3: 2
            {0, 4, 8, 12, 16, 20, 24}, // 30 remainder of 4: 0
            {1, 5, 9, 13, 17, 21, 25}, // 31 remainder of 4: 1
            {2, 6, 10, 14, 18, 22, 26}, // 32 remainder of 4: 2
            {3, 7, 11, 15, 19, 23, 27}, // 33 remainder of 4: 3
            {0, 5, 10, 15, 20, 25}, // 34 remainder of 5: 0
            {1, 6, 11, 16, 21, 26}, // 35 remainder of 5: 1
            {2, 7, 12, 17, 22, 27}, // 36 remainder of 5: 2
            {3, 8, 13, 18, 23}, // 37 remainder of 5: 3
            {4, 9, 14, 19, 24} // 38 remainder of 5: 4
    };

    /**
     * The five quick presets (bet_style_1 to bet_style_5): all, odd, even, big, small.
     */
    int[][] wayCheckNums = {WAY_NUMBERS[0], WAY_NUMBERS[1], WAY_NUMBERS[2], WAY_NUMBERS[3], WAY_NUMBERS[4]};
}
