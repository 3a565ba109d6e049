package com.eltaria.other;

import java.util.Random;

public class RandomUtil {

    public static String randomAlphanumeric(int count) {
        StringBuffer buffer = new StringBuffer();
        Random random = new Random();
        int max = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".length();
        for (int i = 0; i < count; i++) {
        	int nextInt = random.nextInt(max);
            buffer.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".substring(nextInt, nextInt+1));
        }
        return buffer.toString();
    }
}
