package provider;

/** Converts between strings and bytes using a key. */
public interface Codec {
    boolean verify(String s);
byte[] encode(String s, byte[] key) ;
String decode(byte[] b, byte[] value);
}
