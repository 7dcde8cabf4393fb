/*
 * Implements IStore over one S3 bucket: get and put turn each key into an object key with
 * s3-storage-path under base and move its bytes as they are. get gives null for a missing object
 * and rethrows other failures; put overwrites any existing object.
 */
package torvania.s3backup;

import clojure.lang.*;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.ObjectMetadata;
import torvania.storage.IStore;
import java.io.*;

/** A store on an S3 bucket: each key one object, at (s3-storage-path base key). */
public final class S3Store implements IStore {
  static final Var PATH = RT.var("torvania.s3backup", "s3-storage-path");
  public final AmazonS3 s3;
  public final String bucket;
  public final Object base;

  public S3Store(AmazonS3 s3, String bucket, Object base) {
    this.s3 = s3;
    this.bucket = bucket;
    this.base = base;
  }

  public byte[] get(String key) {
    // Try-with-resources closes the object's content stream whether or not the read succeeds.
    try (InputStream in = s3.getObject(bucket, (String) PATH.invoke(base, key)).getObjectContent()) {
      return in.readAllBytes();
    } catch (AmazonServiceException e) {
      // Only S3's NoSuchKey error code means absent; any other service error goes to the caller.
      if ("NoSuchKey".equals(e.getErrorCode())) return null;
      throw e;
    } catch (IOException e) {
      // sneakyThrow rethrows the read's IOException as it is, without wrapping it.
      throw Util.sneakyThrow(e);
    }
  }

  public void put(String key, byte[] val) {
    ObjectMetadata md = new ObjectMetadata();
    // Giving the array's length lets the client send the stream without measuring it first.
    md.setContentLength(val.length);
    s3.putObject(bucket, (String) PATH.invoke(base, key), new ByteArrayInputStream(val), md);
  }
}
