/*
 * Delegates verify, encode and decode to a Codec whose class is named at runtime and created once
 * in the constructor through its no-argument constructor.
 */
package provider;

import strings.StringDecoder;

/** Codec that loads its delegate [Codec] by class name at runtime.
 * Throws an [IllegalArgumentException] if the class is not found or
 * cannot be instantiated.
 */
public final class ReflectiveCodec implements Codec {

     public final Codec delegate;

     public ReflectiveCodec(String className) {
             try {
                 // Missing classes and failed instantiation become IllegalArgumentException with
                 // the class name or cause message appended; a class that is not a Codec fails the
                 // cast with an unwrapped ClassCastException.
                 delegate = (Codec)Class.forName(className).newInstance();
             } catch (ClassNotFoundException e) {
                 throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + className);
             } catch (InstantiationException e) {
                 throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
             } catch (IllegalAccessException e) {
                 throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
             }
     }

     @Override
     public boolean verify(String s) {
             // Reports false when there is no delegate.
             return delegate != null && delegate.verify(s);
     }

     @Override
     public byte[] encode(String s, byte[] key)  {
             if (delegate == null) {
                 // Without a delegate the key is ignored and the platform default charset is used.
                 return s.getBytes();
             } else {
                 return delegate.encode(s, key);
             }
     }
     @Override
     public String decode(byte[] data, byte[] key) {
             if (delegate == null) {
                 return new String(data);
             } else {
                 return delegate.decode(data, key);
             }
     }

}
