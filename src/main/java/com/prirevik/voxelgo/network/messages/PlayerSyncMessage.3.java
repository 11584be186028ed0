package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerSyncMessage extends Message2 {
   public PlayerProfileData header = new PlayerProfileData();
   public PlayerExtraState extraState = new PlayerExtraState();
   public WalletData data = new WalletData();
   private BasicGuildInfo basicGuildInfo = new BasicGuildInfo();

   // Reads the special events section; a tag of kind 2 aborts the read and returns false.
   private boolean readPayload(ByteSource input) throws IOException {
      if (input.available() != 0) {
         switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
         case 1:

            input.enterGroup();

            data = new WalletData();

            if (input.available() != 0) {
               switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
               case 1:

                  input.enterGroup();

                  data.signinRewards = new SigninRewards();

                  if (input.available() != 0) {
                     switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                     case 1:

                        input.enterGroup();

                        data.signinRewards.lastMonth = new SigninRewardMessage();

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                           case 1:

                              data.signinRewards.lastMonth.startTime = GameHelper.readLong((InputStream)input);

                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                           case 1:

                              data.signinRewards.lastMonth.endTime = GameHelper.readLong((InputStream)input);

                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                           case 1:

                              input.enterGroup();

                              int count = GameHelper.readCount(input);

                              data.signinRewards.lastMonth.rewards = new ArrayList<>(count);
                              for (int i = 0; i < count; i++) {
                                 data.signinRewards.lastMonth.rewards.add(new RewardDrop());
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.lastMonth.rewards) {
                                       int index = GameHelper.readInt(input);

                                       if (0 <= index && index < ItemType.getValues().length) {
                                          value.itemType = ItemType.getValues()[index];
                                       } else {
                                          value.itemType = ItemType.DEFAULT;
                                       }

                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.lastMonth.rewards) {
                                       int index = GameHelper.readInt(input);

                                       if (0 <= index && index < ResourceType.getValues().length) {
                                          value.resourceType = ResourceType.getValues()[index];
                                       } else {
                                          value.resourceType = ResourceType.DEFAULT;
                                       }

                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.lastMonth.rewards) {
                                       value.quantity = GameHelper.readInt(input);
                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.lastMonth.rewards) {
                                       value.wasHeroDrop = GameHelper.readBoolean(input);
                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              input.leaveGroup();

                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                           case 1:

                              int index = GameHelper.readInt(input);

                              if (0 <= index && index < CharacterType.getCachedValues().length) {
                                 data.signinRewards.lastMonth.signinHero = CharacterType.getCachedValues()[index];
                              } else {
                                 data.signinRewards.lastMonth.signinHero = CharacterType.DEFAULT;
                              }

                              break;
                           case 2:
                              return false;
                           }
                        }

                        input.leaveGroup();

                        break;
                     case 2:
                        return false;
                     }
                  }

                  if (input.available() != 0) {
                     switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                     case 1:

                        input.enterGroup();

                        data.signinRewards.thisMonth = new SigninRewardMessage();

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                           case 1:

                              data.signinRewards.thisMonth.startTime = GameHelper.readLong((InputStream)input);

                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                           case 1:

                              data.signinRewards.thisMonth.endTime = GameHelper.readLong((InputStream)input);

                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                           case 1:

                              input.enterGroup();

                              int count1 = GameHelper.readCount(input);

                              data.signinRewards.thisMonth.rewards = new ArrayList<>(count1);
                              for (int i = 0; i < count1; i++) {
                                 data.signinRewards.thisMonth.rewards.add(new RewardDrop());
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.thisMonth.rewards) {
                                       int index1 = GameHelper.readInt(input);

                                       if (0 <= index1 && index1 < ItemType.getValues().length) {
                                          value.itemType = ItemType.getValues()[index1];
                                       } else {
                                          value.itemType = ItemType.DEFAULT;
                                       }

                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.thisMonth.rewards) {
                                       int index1 = GameHelper.readInt(input);

                                       if (0 <= index1 && index1 < ResourceType.getValues().length) {
                                          value.resourceType = ResourceType.getValues()[index1];
                                       } else {
                                          value.resourceType = ResourceType.DEFAULT;
                                       }

                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.thisMonth.rewards) {
                                       value.quantity = GameHelper.readInt(input);
                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.thisMonth.rewards) {
                                       value.wasHeroDrop = GameHelper.readBoolean(input);
                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              input.leaveGroup();

                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                           case 1:

                              int index1 = GameHelper.readInt(input);

                              if (0 <= index1 && index1 < CharacterType.getCachedValues().length) {
                                 data.signinRewards.thisMonth.signinHero = CharacterType.getCachedValues()[index1];
                              } else {
                                 data.signinRewards.thisMonth.signinHero = CharacterType.DEFAULT;
                              }

                              break;
                           case 2:
                              return false;
                           }
                        }

                        input.leaveGroup();

                        break;
                     case 2:
                        return false;
                     }
                  }

                  if (input.available() != 0) {
                     switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                     case 1:

                        input.enterGroup();

                        data.signinRewards.nextMonth = new SigninRewardMessage();

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                           case 1:

                              data.signinRewards.nextMonth.startTime = GameHelper.readLong((InputStream)input);

                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                           case 1:

                              data.signinRewards.nextMonth.endTime = GameHelper.readLong((InputStream)input);

                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                           case 1:

                              input.enterGroup();

                              int count2 = GameHelper.readCount(input);

                              data.signinRewards.nextMonth.rewards = new ArrayList<>(count2);
                              for (int i = 0; i < count2; i++) {
                                 data.signinRewards.nextMonth.rewards.add(new RewardDrop());
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.nextMonth.rewards) {
                                       int index2 = GameHelper.readInt(input);

                                       if (0 <= index2 && index2 < ItemType.getValues().length) {
                                          value.itemType = ItemType.getValues()[index2];
                                       } else {
                                          value.itemType = ItemType.DEFAULT;
                                       }

                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.nextMonth.rewards) {
                                       int index2 = GameHelper.readInt(input);

                                       if (0 <= index2 && index2 < ResourceType.getValues().length) {
                                          value.resourceType = ResourceType.getValues()[index2];
                                       } else {
                                          value.resourceType = ResourceType.DEFAULT;
                                       }

                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.nextMonth.rewards) {
                                       value.quantity = GameHelper.readInt(input);
                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.nextMonth.rewards) {
                                       value.wasHeroDrop = GameHelper.readBoolean(input);
                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              input.leaveGroup();

                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                           case 1:

                              int index2 = GameHelper.readInt(input);

                              if (0 <= index2 && index2 < CharacterType.getCachedValues().length) {
                                 data.signinRewards.nextMonth.signinHero = CharacterType.getCachedValues()[index2];
                              } else {
                                 data.signinRewards.nextMonth.signinHero = CharacterType.DEFAULT;
                              }

                              break;
                           case 2:
                              return false;
                           }
                        }

                        input.leaveGroup();

                        break;
                     case 2:
                        return false;
                     }
                  }

                  if (input.available() != 0) {
                     switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                     case 1:

                        {

                           List<Integer> lengths = new ArrayList<Integer>();

                           data.signinRewards.signinHeroes = new HashMap<>(0);
                           lengths.add(GameHelper.readCount(input));
                           List<List<Long>> lists = new ArrayList<List<Long>>();
                           lists.add(new ArrayList<Long>());
                           {
                              int count3 = lengths.get(0);
                              for (int i = 0; i < count3; i++) {
                                 Long value = GameHelper.readLong((InputStream)input);
                                 lists.get(0).add(value);
                              }
                           }
                           List<List<CharacterType>> lists1 = new ArrayList<List<CharacterType>>();
                           lists1.add(new ArrayList<CharacterType>());
                           {
                              int count4 = lengths.get(0);
                              for (int i = 0; i < count4; i++) {
                                 int index3 = GameHelper.readInt(input);

                                 CharacterType value;
                                 if (0 <= index3 && index3 < CharacterType.getCachedValues().length) {
                                    value = CharacterType.getCachedValues()[index3];
                                 } else {
                                    value = CharacterType.DEFAULT;
                                 }

                                 lists1.get(0).add(value);
                              }
                           }
                           List<Long> offsets = lists.get(0);
                           List<CharacterType> values = lists1.get(0);
                           {
                              int count5 = lengths.get(0);
                              for (int i = 0; i < count5; i++) {
                                 data.signinRewards.signinHeroes.put(offsets.get(i), values.get(i));
                              }
                           }

                        }

                        break;
                     case 2:
                        return false;
                     }
                  }

                  input.leaveGroup();

                  break;
               case 2:
                  return false;
               }
            }

            if (input.available() != 0) {
               switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
               case 1:

                  input.enterGroup();

                  int count6 = GameHelper.readCount(input);

                  data.events = new ArrayList<>(count6);
                  for (int i = 0; i < count6; i++) {
                     data.events.add(new SpecialEventRawMessage());
                  }

                  if (input.available() != 0) {
                     switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                     case 1:

                        for (SpecialEventRawMessage value : data.events) {
                           value.jsonString = GameHelper.readString(input);
                        }

                        break;
                     case 2:
                        return false;
                     }
                  }

                  if (input.available() != 0) {
                     switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
                     case 1:

                        for (SpecialEventRawMessage value : data.events) {
                           value.eventID = GameHelper.readLong((InputStream)input);
                        }

                        break;
                     case 2:
                        return false;
                     }
                  }

                  input.leaveGroup();

                  break;
               case 2:
                  return false;
               }
            }

            if (input.available() != 0) {
               switch (TagKinds.BY_TAG[readTag(16, input) - 1]) {
               case 1:

                  data.changed = GameHelper.readBoolean(input);

                  break;
               case 2:
                  return false;
               }
            }

            input.leaveGroup();

            break;
         case 2:
            return false;
         }
      }

      return true;
   }}
