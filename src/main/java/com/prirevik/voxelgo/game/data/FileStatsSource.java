/*
 * Reads stats through libGDX internal file handles. openReader resolves names under stats/.
 * loadTimestamps lists a whole directory, ../core/assets/stats on stage builds or stats otherwise,
 * and maps each .tab file's name to a CRC32 of its contents rather than a time.
 */
package com.prirevik.voxelgo.game.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.prirevik.common.serial.GameHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class FileStatsSource extends StatsSource {
   private static FileHandle resolveFile(String fileName) {
      return Gdx.files.internal(fileName);
   }

   @Override
   public final Reader openReader(String fileName) {
      FileHandle file = resolveFile("stats/" + fileName);
      // A null handle gives a null reader instead of an exception.
      return file == null?null:file.reader();
   }

   @Override
   public final Map<String, Long> loadTimestamps() {
      FileHandle baseFile;
      if(GameHelper.isStage()) {
         baseFile = resolveFile("../core/assets/stats");
      } else {
         baseFile = resolveFile("stats");
      }

      // No directory handle means an empty, immutable map.
      if(baseFile == null) {
         return Collections.emptyMap();
      } else {
         FileHandle[] tabFiles = baseFile.list();
         HashMap<String, Long> crcs = new HashMap<>();
         FileHandle[] input = tabFiles;
         int length = tabFiles.length;

         for(int crc = 0; crc < length; ++crc) {
            FileHandle tabFile = input[crc];
            // Files with any other extension are left out of the map.
            if("tab".equals(tabFile.extension())) {
               String name = tabFile.name();

               try {
                  InputStream stream = tabFile.read();
                  // Hand-written form of try-with-resources: the stream is always closed. If
                  // reading failed, a close failure is attached to that error as suppressed
                  // instead of replacing it.
                  Throwable primaryError = null;

                  try {
                     crcs.put(name, GameHelper.crc32(stream));
                  } catch (Throwable error) {
                     primaryError = error;
                     throw error;
                  } finally {
                     if(stream != null) {
                        if(primaryError != null) {
                           try {
                              stream.close();
                           } catch (Throwable closeError) {
                              primaryError.addSuppressed(closeError);
                           }
                        } else {
                           stream.close();
                        }
                     }

                  }
               } catch (IOException e) {
                  // A read failure is reported silently and the loop goes on, so that file is
                  // simply missing from the result.
                  com.prirevik.voxelgo.GameHolder.game.getPlatformServices().handleSilentException(e);
               }
            }
         }

         return crcs;
      }
   }
}
