package download;

// The ad SDK's network classes (see the note in the class): kept as they were, out of the build.
/*
import com.bykv.vk.openvk.IlO.IlO.IlO.EO.Com1_2;

import com.bytedance.sdk.component.MY.IlO.EO;
import com.bytedance.sdk.component.MY.IlO.MY_2;
import com.bytedance.sdk.component.MY.IlO.bWL;
import com.bytedance.sdk.component.MY.IlO.ea;

import listener.ProgressListener;
*/

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * A growable bit set made of a chain of 64-bit words. An instance created with a
 * {@link DownloadRecord} is instead the response callback of that download, writing the body into
 * the record's file starting at the given offset.
 */
/* public final class LongBitSet implements EO { */
public final class LongBitSet {
    /**
     * When kind is 1, this is a bit-set node: next is the following node or null, and bits holds
     * positions 0 to 63. When kind is 0, next is the DownloadRecord and bits is the file offset to
     * write from.
     */
    public final int kind;
    public Object next;
    public long bits;


    // The ad SDK's video-cache download that R8 merged into this class (kind 0: the response
    // callback of a DownloadRecord, writing the body into its file): the ad SDK is a stand-in
    // here and its network and task classes have no source, so these lines are kept as they were:
    /*
    public LongBitSet(DownloadRecord r,long content){
        kind=0;
        next=r;
        bits=content;
    }

    @Override
    public void IlO(MY_2 call, IOException e) {
        DownloadRecord s=(DownloadRecord) next;
        // Reports failure with code 601, then unregisters the task.
        DownloadRecord.fail(s, s.task, 601, e.getMessage());
        TaskRegistry.cancel(s.task);
    }
    */


        /**
         * Counts the set bits below indx across the chain. For example, bits 0b1011 with indx 2
         * gives 2.
         */
        public int cardinalityBelow(int indx) {
            if(next==null){
                if(indx>=64){
                    return Long.bitCount(bits);
                }else{
                    long a=bits&((1l<<(indx))-1);
                    return Long.bitCount(a);
                }
            }else{
                if(indx<64){
                    long a=bits&((1l<<(indx))-1);
                    return Long.bitCount(a);
                }else{
                    int i=((LongBitSet) next).cardinalityBelow(indx-64);
                    return Long.bitCount(bits)+i;
                }
            }
        }

        public void allocateNext() {
            if (next == null) {
                next = new LongBitSet();
            }
        }

        /**
         * Reading past the chain allocates new nodes; unset positions read as false.
         */
        public boolean get(int indx) {
            if(indx>=64){
                allocateNext();
                return ((LongBitSet) next).get(indx-64);
            }else{
                return (bits&(1l<<indx))!=0;
            }
        }

        public void set(int indx) {
            if(indx>=64){
                allocateNext();
                ((LongBitSet) next).set(indx-64);
            }else{
                bits|=(1L<<indx);
            }
        }


    /**
     * Shifts bits at indx and above up by one, and bit 63 carries into bit 0 of the next node. For
     * example, bits 0b101 with insertBit(1, true) gives 0b1011.
     */
    public void insertBit(int indx,boolean v){
        if(indx>=64){
            allocateNext();
            ((LongBitSet) next).insertBit(indx-64,v);
            return;
        }else {
            boolean carried = (bits & 1l << 63) != 0;
            long original=bits;
            long a=(1L<<indx)-1;
            bits=(original&~a)<<1|(a&original);
            if(v){
                set(indx);
            }else{
                clearBit(indx);
            }
            // Even a false carry must be pushed on when a next node exists, because every later
            // bit shifts up too.
            if(carried||next!=null){
                allocateNext();
                ((LongBitSet) next).insertBit(0,carried);
            }else{
                return;
            }

        }
    }
    /**
     * Removes the bit at the given position, and shifts everything down by one - the opposite
     * of {@code insertBit}
     *
     * @param indx The bit to remove
     * @return False if the bit was already false, true otherwise.
     */
    public boolean removeBit(int indx){
        if(indx>=64){
            allocateNext();
            // Removing past the chain grows it and returns false.
            return ((LongBitSet) next).removeBit(indx-64);
        }else{
            long indexed=1l<<indx;
            boolean value=(indexed&bits)!=0;
            bits&=~(indexed);
            // Bit indx was just cleared, so the rotation brings a 0 into bit 63. For example,
            // 0b1011 with removeBit(1) gives 0b101.
            bits=bits&(indexed-1)|Long.rotateRight(bits&~(indexed-1),1);

            if(next!=null){
                // Bit 0 of the next node moves into bit 63 before it is removed from that node.
                if(((LongBitSet) next).get(0)){
                    set(63);
                }
                ((LongBitSet) next).removeBit(0);
            }
            return value;
        }
    }
    /**
     * Unlike get and set, clearing past the chain neither allocates nor changes anything.
     */
    public void clearBit(int indx){
        if(indx>=64){
            if(next!=null){
                ((LongBitSet) next).clearBit(indx-64);
            }
            return;
        }
        bits &=~(1l<<indx);
    }


    @Override public String toString(){
        switch (kind){
            case 1:
                // Prints from the highest node down, with "xx" between nodes; each word drops its
                // leading zeros.
                return next==null? Long.toBinaryString(bits):((LongBitSet) next).toString()+"xx"+Long.toBinaryString(bits);
            default:
                return super.toString();
        }
    }

        public void clearAll() {
            bits=0;
            if(next!=null){
                ((LongBitSet) next).clearAll();
            }
        }

        public LongBitSet(){
            kind=1;
            bits=0;
        }

    // The ad SDK's video-cache download that R8 merged into this class (kind 0: the response
    // callback of a DownloadRecord, writing the body into its file): the ad SDK is a stand-in
    // here and its network and task classes have no source, so these lines are kept as they were:
    /*
    @Override
    public void IlO(MY_2 call, bWL response) {
        DownloadRecord record = (DownloadRecord) next;
        InputStream input = null;
        RandomAccessFile raf = null;
        long totalBytes = 0;
        long writtenBytes = bits;
        ea body=null;
        try {
            if (response == null) {
                DownloadRecord.fail(record, record.task, 601, "Network link failed.");
            } else {
                boolean ok = response.tV();
                if (!ok) {
                    DownloadRecord.fail(record, record.task,
                            response.EO(), response.Cc());
                } else {
                    body = response.vCE();
                    ea responseBody = response.vCE();
                    body = responseBody;
                    if (ok && responseBody != null) {
                        long length = responseBody.IlO();
                        // totalBytes is the end offset. For example, offset 1000 plus length 500
                        // gives 1500.
                        totalBytes = writtenBytes + length;
                        input = responseBody.EO();
                    }
                    if (input == null) {
                        DownloadRecord.fail(record, record.task,
                                response.EO(), response.Cc());
                    } else {
                        raf = new RandomAccessFile(record.finalFile, "rw");

                        byte[] buff = new byte[1024 * 8];
                        long bifferSize = 0L;
                        int bufferDataSize = 0;
                        while (true) {
                            // Each read fills the rest of the buffer, so data builds up to 8192
                            // bytes before a write.
                            int readLength = input.read(buff, bufferDataSize, buff.length - bufferDataSize);
                            if (readLength == -1) {
                                break;
                            }
                            // Cancellation is checked after every read that returns data.
                            // Listeners are notified under the ProgressListener class lock, and
                            // the finally block still runs.
                            if (record.cancelled) {
                                Com1_2 task = record.task;
                                int code = response.EO();
                                synchronized (ProgressListener.class) {
                                    for (Object item : record.listeners) {
                                        ProgressListener progressListener = (ProgressListener) item;
                                        if (progressListener != null) {
                                            progressListener.onCancelled(task, code);
                                        }
                                    }
                                }
                                return;
                            }
                            bufferDataSize += readLength;
                            bifferSize += readLength;
                            // Flush once the buffer is full or the whole body has been read
                            if (bifferSize % buff.length == 0 || bifferSize == (totalBytes - bits)) {
                                int i = ((Long) writtenBytes).intValue();

                                record.task.cl();
                                try {
                                    raf.seek(i);
                                    raf.write(buff, 0, bufferDataSize);
                                } catch (Throwable ignore) {

                                }
                                writtenBytes += bufferDataSize;
                                bufferDataSize = 0;
                            }
                        }

                        if (record.task.hp()) {
                            // verifyComplete runs only when the file length equals totalBytes.
                            if (totalBytes == record.finalFile.length()) {
                                DownloadRecord.verifyComplete(record);
                            }
                        }

                        record.onFinished(record.task, response.EO());
                    }
                }
            }
        } catch (Throwable e) {
            // Any throwable deletes both files, then reports the response code, or 601 if there is
            // no response.
            try {
                record.cacheFile.delete();
                record.finalFile.delete();
            } catch (Throwable ignore) {
            }
            DownloadRecord.fail(record, record.task,
                    response != null ? response.EO() : 601, e.getMessage());
        } finally {
            // The finally block also runs after a cancellation return, so the record is always
            // removed from the registry.
            DownloadRecord.closeQuietly(record, raf);
            DownloadRecord.closeQuietly(record, input);
            DownloadRecord.closeQuietly(record, body);
            DownloadRecord.closeQuietly(record, response);
            record.task.zPa();
            record.task.vCE();
            TaskRegistry.cancel(record.task);
        }
    }
    */
}
