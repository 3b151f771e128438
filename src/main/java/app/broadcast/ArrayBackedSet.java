/*
 * Wraps an array as a read-only Set whose iteration walks the array in order, using one
 * ArrayIterator that is created lazily in iterator() and reused by later calls. size() reports the
 * count given to the constructor, while iteration and getContentsLength use the array's own
 * length, so the two agree only when the caller passes contents.length.
 */
package app.broadcast;

import kotlin.jvm.JvmName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.AbstractSet;
import java.util.Iterator;

public final class ArrayBackedSet<T> extends AbstractSet<T> {

    @Nullable
    public ArrayIterator<T> mIterator;
    /**
     * This is the value size() returns; it is never checked against mContents.length.
     */
    public final int size;
    @NotNull
    public T[] mContents;

    public ArrayBackedSet(@NotNull T[] contents, int size) {
        this.size = size;
        this.mContents = contents;
    }

    public final void setMIterator(@Nullable ArrayIterator<T> mIterator) {
        this.mIterator = mIterator;
    }

    public final void setMContents(@NotNull T[] contents) {
        this.mContents = contents;
    }

    @NotNull
    public final T[] getMContents() {
        return this.mContents;
    }

    @Nullable
    public final ArrayIterator<T> getMIterator() {
        return this.mIterator;
    }

    public int getSize() {
        return this.size;
    }

    /**
     * The method is renamed for the JVM so it does not clash with size(). It reports the array
     * length, not the size field.
     */
    @JvmName(name = "size1")
    public final int getContentsLength() {
        return this.mContents.length;
    }

    // The iterator is cached and rewound on every call
    @Override
    @NotNull
    public Iterator<T> iterator() {
        ArrayIterator<T> arrayiterator = this.mIterator;
        if (arrayiterator == null) {
            // The new iterator keeps this array reference, so a later setMContents call does not
            // change the array that a cached iterator walks.
            arrayiterator = new ArrayIterator<>(this.mContents);
            this.mIterator = arrayiterator;
        } else {
            arrayiterator.setMIndex(0);
        }

        return arrayiterator;
    }

    @Override
    public final int size() {
        return getSize();
    }

    public static final class ArrayIterator<T> implements Iterator<T> {

        public int mIndex;
        @NotNull
        public final T[] mContents;

        public ArrayIterator(@NotNull T[] contents) {
            this.mContents = contents;
        }

        public final void setMIndex(int mIndex) {
            this.mIndex = mIndex;
        }

        public final int getMIndex() {
            return this.mIndex;
        }

        @Override
        public boolean hasNext() {
            return this.mIndex != this.mContents.length;
        }

        @Override
        public T next() {
            return this.mContents[this.mIndex++];
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

}
