/*
 * Downloads one url into the downloads directory on the calling thread, checks it, then publishes
 * it to the assets directory. A name containing .zip is extracted there and the archive deleted;
 * any other file is moved there. run splits the url into a file name and a base, and download
 * streams the body, reports progress, then checks that the file exists and has the expected size.
 * An end-of-stream error restarts the download, up to six retries, and each other failure ends in
 * onFailure. cancel may be called from another thread and stops the work without a listener call.
 */
package com.prirevik.voxelgo.assetupdate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

public final class DownloadTask implements Runnable {

   /**
    * Required: it is called for progress, failure and success with no null check.
    */
   private DownloadListener progressListener;
   /**
    * Optional: each use is guarded by a null check.
    */
   private ErrorListener errorListener;
   /**
    * Volatile so a cancel from another thread is seen by the reading loop.
    */
   private volatile boolean cancelled;
   private String url;
   /**
    * -1 skips the size check after download; any other value must equal the bytes read exactly.
    */
   private long expectedSize;
   /**
    * Supplies the downloads directory, where the file is staged, and the assets directory, where
    * it ends up.
    */
   private FileDownloader resolver;

   public DownloadTask(FileDownloader resolver, String url, long expectedSize, DownloadListener progressListener, ErrorListener errorListener) {
      this.resolver = resolver;
      this.cancelled = false;
      this.url = url;
      this.expectedSize = expectedSize;
      this.progressListener = progressListener;
      this.errorListener = errorListener;
   }

   @Override
   public final void run() {
      // For a url ending in /a/pack.zip?v=3 this yields pack.zip once the query is dropped, and a
      // base of everything up to and including that last slash. A url with no slash gives the
      // whole url as the name and an empty base.
      String fileName = this.url.substring(this.url.lastIndexOf("/") + 1, this.url.length());
      if (fileName.contains("?")) fileName = fileName.substring(0, fileName.indexOf("?"));
      String baseUrl = this.url.substring(0, this.url.lastIndexOf("/") + 1);
      this.download(fileName, baseUrl, 0);
   }

   public final void cancel() {
      System.out.println("GenericDownloader: cancelled " + this.url);
      this.cancelled = true;
   }

   /**
    * attempt counts retries from 0; each try fetches the full url from the field, while fileName
    * and baseUrl only name the local file and feed the success report.
    */
   private void download(String fileName, String baseUrl, int attempt) {
      // Cancelled before starting: returns with no listener call.
      if(this.cancelled) {

      } else {
         InputStream in = null;
         FileOutputStream fos = null;
         URLConnection connection = null;

         try {
            URL target = new URL(this.url);
            connection = target.openConnection();
            // Both limits are 20 seconds; a read timeout surfaces as an IOException and lands in
            // the general branch below, so it is not retried.
            connection.setConnectTimeout((int)TimeUnit.SECONDS.toMillis(20L));
            connection.setReadTimeout((int)TimeUnit.SECONDS.toMillis(20L));
            // Retries 1 to 5 send Connection: close; the first try and the sixth retry do not, and
            // a failure to set the header is ignored.
            if(attempt > 0 && attempt <= 5) {
               try {
                  connection.setRequestProperty("Connection", "close");
               } catch (Exception ignored) {
                  ;
               }
            }

            // getContentLength returns an int, -1 when the server gives no length.
            long fileSize = connection.getContentLength();
            boolean unknownSize = fileSize == -1L;
            in = connection.getInputStream();
            // The output stream truncates any earlier partial file, so a retry writes from byte 0.
            fos = this.openOutput(fileName);
            byte[] buffer = new byte[10240];
            long totalBytesRead = 0L;
            int lastProgress = 0;

            while(true) {
               if(this.cancelled) {
                  break;
               }

               int bytesRead = in.read(buffer);
               if(bytesRead < 0) {
                  break;
               }

               totalBytesRead += (long)bytesRead;
               // without a content length the size read so far stands in for the total
               if(unknownSize) {
                  fileSize = totalBytesRead;
               }
               int currentProgress = lastProgress;
               if(fileSize != 0L) {
                  // Example: a 20480-byte body read in 10240-byte chunks gives 50 and then 100.
                  // With an unknown size the ratio is always 100, and a negative quotient is also
                  // forced to 100.
                  currentProgress = Math.min(100, (int)(totalBytesRead * 100L / fileSize));
                  if(currentProgress < 0) {
                     currentProgress = 100;
                  }

                  // Progress is reported only when the percentage changes and never as 100 here;
                  // 100 is sent once, after the file is in place.
                  if(currentProgress != lastProgress) {
                     lastProgress = currentProgress;
                     if(currentProgress != 100) {
                        this.progressListener.onProgress(currentProgress, 0, totalBytesRead, fileSize);
                     }
                  }
               }

               fos.write(buffer, 0, bytesRead);
            }

            // Closed before the checks so the file on disk is complete when it is tested, moved or
            // unzipped; the second close in the finally block has no effect.
            fos.close();
            // A cancel during streaming ends here, with no listener call.
            if(this.cancelled) {
               return;
            }

            Gdx.app.log("FileDownloader", "Done Downloading " + fileName + " bytes read " + totalBytesRead);
            FileHandle fileHandle = this.resolver.downloadsDir().child(fileName);
            if(!fileHandle.exists()) {
               if(this.errorListener != null) {
                  this.errorListener.onError(new Throwable("Downloaded file " + fileHandle.name() + " does not exist"));
               }

               this.progressListener.onFailure();
               return;
            }

            // Example: expectedSize 5000 with 4096 bytes read fails the download, while -1 accepts
            // any length.
            if(this.expectedSize != -1L && this.expectedSize != totalBytesRead) {
               String error = fileName + " only downloaded " + totalBytesRead + ", expectedFileSize: " + this.expectedSize;
               if(this.errorListener != null) {
                  this.errorListener.onError(new Throwable(error));
               }

               Gdx.app.log("FileDownloader", error);
               this.progressListener.onFailure();
               return;
            }

            // Any name containing .zip, not only one ending with it, is treated as an archive.
            if(fileName.contains(".zip")) {
               fileHandle = this.resolver.downloadsDir().child(fileName);
               Gdx.app.log("FileDownloader", "unzipping: " + fileHandle.path());

               try {
                  // Extracts every entry into the assets directory's absolute path.
                  new net.lingala.zip4j.ZipFile(fileHandle.file()).extractAll(this.resolver.assetsDir().file().getAbsolutePath(), null);
               } catch (net.lingala.zip4j.exception.ZipException zipError) {
                  Gdx.app.log("FileDownloader", "Error unzipping", zipError);
                  if(this.errorListener != null) {
                     this.errorListener.onError(zipError);
                  }

                  this.progressListener.onFailure();
                  return;
               }

               Gdx.app.log("FileDownloader", "done unzipping: " + fileName);
               // A failed delete is only logged; the download still counts as a success.
               if(fileHandle.delete()) {
                  Gdx.app.log("FileDownloader", "deleted zip file");
               } else {
                  Gdx.app.log("FileDownloader", "note: could not delete zip file");
               }

               Gdx.app.log("FileDownloader", "Download and unzip complete: " + fileName);
               this.progressListener.onProgress(100, 100, fileSize, fileSize);
               // For an archive the third argument is the archive's file name; for a plain file it
               // is the path under the assets directory.
               this.progressListener.onSuccess(baseUrl, fileName, fileHandle.name());
            } else {
               FileHandle newFileHandle = this.resolver.assetsDir().child(fileName);
               // The staged file is moved, so the downloads directory no longer holds it.
               fileHandle.moveTo(newFileHandle);
               this.progressListener.onProgress(100, 100, fileSize, fileSize);
               this.progressListener.onSuccess(baseUrl, fileName, this.resolver.assetsDir().child(fileName).path());
            }
         } catch (EOFException eofError) {
            // Retries on end-of-stream until the sixth retry has also failed: seven tries in all.
            if(attempt > 5) {
               if(this.errorListener != null) {
                  this.errorListener.onError(eofError);
               }

               this.progressListener.onFailure();
            } else {
               try {
                  // Drops this attempt's HTTP connection before retrying. The finally block runs
                  // only after the recursive call returns; because connection is nulled, it closes
                  // this attempt's streams but skips a second disconnect.
                  if(connection instanceof HttpURLConnection) {
                     ((HttpURLConnection)connection).disconnect();
                     connection = null;
                  }
               } catch (Exception ignored) {
                  ;
               }

               this.download(fileName, baseUrl, attempt + 1);
            }
         } catch (UnknownHostException hostError) {
            // An unknown host is not retried.
            if(this.errorListener != null) {
               this.errorListener.onError(hostError);
            }

            this.progressListener.onFailure();
         } catch (IOException ioError) {
            // A message containing ENOSPC, the out-of-space error code, is reported with a
            // readable text instead of the raw exception.
            if(ioError.getMessage() != null && ioError.getMessage().contains("ENOSPC")) {
               if(this.errorListener != null) {
                  this.errorListener.onError(new Throwable("Not enough space on device for download"));
               }

               this.progressListener.onFailure();
            } else {
               this.progressListener.onFailure();
               if(this.errorListener != null) {
                  this.errorListener.onError(ioError);
               }

            }
         } catch (Exception error) {
            this.progressListener.onFailure();
            if(this.errorListener != null) {
               this.errorListener.onError(error);
            }

         } finally {
            // Runs on every exit, including the early returns and after a retry returns.
            closeQuietly(in, fos, connection);
         }

      }
   }

   /**
    * Each resource is closed in its own try so that one failure does not skip the others; null
    * arguments are skipped.
    */
   private static void closeQuietly(InputStream in, FileOutputStream fos, URLConnection connection) {
      if(in != null) {
         try {
            in.close();
         } catch (IOException ignored) {
            ;
         }
      }

      if(fos != null) {
         try {
            fos.close();
         } catch (IOException ignored) {
            ;
         }
      }

      try {
         if(connection instanceof HttpURLConnection) {
            ((HttpURLConnection)connection).disconnect();
         }
      } catch (Exception ignored) {
         ;
      }

   }

   private FileOutputStream openOutput(String fileName) throws IOException {
      FileHandle downloadsDir = this.resolver.downloadsDir();
      // mkdirs also creates any missing parent directories.
      if(!downloadsDir.exists()) {
         downloadsDir.mkdirs();
      }

      FileHandle fileHandle = downloadsDir.child(fileName);
      if(!fileHandle.exists()) {
         try {
            fileHandle.file().createNewFile();
         } catch (IOException e) {
            // Wrapped so the message names the path that could not be created.
            throw new IOException("Could not create file " + fileHandle.path(), e);
         }
      }

      // Truncates an existing file rather than appending to it.
      return new FileOutputStream(fileHandle.file());
   }
}
