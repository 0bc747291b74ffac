/*
 * Rebuilds a string by XOR-ing each number, shifted down by '0', with a repeating key character.
 */
package com.norretix.settled_districts.System;

public class XorStringDecoder {

    public static String decodeString(int[] message, String key)
    {
        String decodedMessage = "";
        for (int i = 0; i < message.length; i++) {
            // The index cycles over every key character but the last; a one-character key makes
            // the modulus zero and throws ArithmeticException.
            char decodedChar = (char)((message[i] - '0') ^ key.charAt(i % (key.length() - 1)));
            decodedMessage = decodedMessage + decodedChar;
        }

        return decodedMessage;
    }
}
