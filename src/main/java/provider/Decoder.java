/*
 * Single-method contract that turns string data into a byte array.
 */
package provider;

public interface Decoder {
    byte[] decodeBytes(String data);
}
