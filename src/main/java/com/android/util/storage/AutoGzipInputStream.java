/*
 * Decompresses a stream made of one or more back-to-back gzip members, chaining a fresh reader per
 * member over one shared PushbackInputStream. When a member ends, bytes read past it are pushed
 * back and a new reader is created for the next member. That reader records the first reader as
 * root and becomes root.next, so later reads on the root forward to it. The end of the whole
 * stream is found by probing for one more byte.
 */
package com.android.util.storage;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.GZIPInputStream;

/**
 * 自动检测gzip内容并抽出的输入流
 */
public class AutoGzipInputStream extends GZIPInputStream {

    private boolean eof;
    private AutoGzipInputStream next;
    private AutoGzipInputStream root;

    /**
     * Stays -1 when no buffer size was given, which tells read which private constructor to use
     * for the next member.
     */
    private int pushbackSize = -1;

    /**
     * @param in 输入流
     * @param pushbackSize 输入流的缓冲大小
     * @throws IOException
     */
    public AutoGzipInputStream(InputStream in, int pushbackSize) throws IOException {
        // Uses one size for the inflater buffer and the pushback buffer, so a full buffer's worth
        // of leftover bytes can always be unread.
        super(new PushbackInputStream(in, pushbackSize), pushbackSize);
        this.pushbackSize = pushbackSize;
    }

    /**
     * @param in 输入流 
     * @throws IOException
     */
    public AutoGzipInputStream(InputStream in) throws IOException {
        super(new PushbackInputStream(in, 1024));
    }

    private AutoGzipInputStream(AutoGzipInputStream in) throws IOException {
        super(in.in);
        // Every member reader points at the first reader, so the root's next always tracks the
        // newest member reader.
        root = in.root != null ? in.root : in;
        root.next = this;
    }

    private AutoGzipInputStream(AutoGzipInputStream in, int pushbackSize) throws IOException {
        super(in.in, pushbackSize);
        this.pushbackSize = pushbackSize;
        root = in.root != null ? in.root : in;
        root.next = this;
    }

    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        if (eof) {
            return -1;
        } else {
            if (next != null) {
                return next.read(buf, off, len);
            } else {
                int readCount = super.read(buf, off, len);
                if (readCount == -1) {
                    // 把已读入但不属于当前gzip成员的字节推回，继续读取下一个成员
                    readCount = inf.getRemaining() - 8; 
                    // Remaining inflater input minus the 8-byte gzip trailer is the start of the
                    // next member, taken from the tail of the filled buffer; for example, 20
                    // remaining means 12 bytes go back.
                    if (readCount > 0) {
                        ((PushbackInputStream) in).unread(this.buf, this.len - readCount, readCount);
                    } else {
                        // Nothing is left over, so one byte is read to tell a true end from a next
                        // member starting in unread data, and it is pushed back if present.
                        byte[] tmp = new byte[1];
                        int ret = in.read(tmp, 0, 1);
                        if (ret == -1) {
                            eof = true;
                            return -1;
                        }
                        ((PushbackInputStream) in).unread(tmp, 0, 1);
                    }
                    // Building the next reader parses that member's header right away, then this
                    // same call goes on reading from it.
                    return (pushbackSize == -1 ? new AutoGzipInputStream(this) : new AutoGzipInputStream(this, pushbackSize)).read(buf, off, len);
                }
                return readCount;
            }
        }
    }

    @Override
    public void close() throws IOException {
        // The member reader in use ends its own inflater too.
        if (next != null) {
            next.close();
        }
        super.close();
    }

}
