package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field starts out non-null, so a field that is skipped or never reached keeps a usable
 * default.
 */
public class BootData extends Message2 {
  public long serverTime = 0;
  public PrivateLoginInfo header = new PrivateLoginInfo();
  public InventoryData config = new InventoryData();
  public boolean complete = false;
  public String displayName = "";
  public Map<String, Long> counters = new HashMap<>(0);
  public IAPProductsMessage inventory = new IAPProductsMessage();
  public PossibleChestDrops equipment = new PossibleChestDrops();
  public List<EntryChoice> entries = new ArrayList<>(0);
  public WalletData currency = new WalletData();

  // Each field is preceded by a status: 1 means its data follows, 2 makes the reader return false.
  private boolean readCounters(ByteSource input) throws IOException {
    // When nothing is left to read, the map keeps its current contents and the method still
    // returns true, so a stream may end before any field.
    if (input.available() != 0) {
      // The status is 1-based: a status of 0 would index -1 and throw
      // ArrayIndexOutOfBoundsException. Any mapped value other than 1 or 2 skips the field and
      // keeps its current value.
      switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
        case 1:
          List<Integer> counters$size = new ArrayList<>();
          // The map is replaced only when the field is present. counters$size holds the single
          // count for this one map.
          counters = new HashMap<>(0);
          counters$size.add(GameHelper.readCount(input));
          List<List<String>> counters$keys = new ArrayList<>();
          counters$keys.add(new ArrayList<>());
          int counters$keys$size = counters$size.get(0);
          for (int i = 0; i < counters$keys$size; i++) {
            String tempcounters$keys = GameHelper.readString(input);
            counters$keys.get(0).add(tempcounters$keys);
          }
          List<List<Long>> counters$values = new ArrayList<>();
          counters$values.add(new ArrayList<>());
          int counters$values$size = counters$size.get(0);
          for (int i = 0; i < counters$values$size; i++) {
            // readBoxedLong takes an InputStream, so the source is cast here. A ByteSource that is
            // not also an InputStream fails with ClassCastException.
            Long tempcounters$values = GameHelper.readBoxedLong((InputStream) input);
            counters$values.get(0).add(tempcounters$values);
          }
          List<String> tempcounters$keys = counters$keys.get(0);
          List<Long> tempcounters$values = counters$values.get(0);
          int counters$size$ = counters$size.get(0);
          // Keys are all read before values. A count of 3 is followed by 3 strings and then 3
          // boxed longs, and pair i is key i with value i. A repeated key keeps the last value,
          // leaving the map smaller than the count.
          for (int i = 0; i < counters$size$; i++) {
            counters.put(tempcounters$keys.get(i), tempcounters$values.get(i));
          }
          break;
        case 2:
          return false;
        default:
          break;
      }
    }
    return true;
  }

  /**
   * Reads the inventory group: a nested products group followed by its columns. It returns false
   * as soon as any field's status selects case 2, and fields already read stay set.
   */
  private boolean readSummary(ByteSource input) throws IOException {
    if (input.available() != 0) {
      switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
        case 1:
          input.beginGroup();
          // The previous inventory is dropped as soon as the group starts. A false return further
          // down leaves the new one partly filled.
          inventory = new IAPProductsMessage();
          if (input.available() != 0) {
            switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
              case 1:
                input.beginGroup();
                // The products are created empty from the count. Each block after this reads one
                // column, with one value per product in list order. The blocks must stay in this
                // order (productId, id, order, expire, campaign, badge) to line up with the
                // stream. A negative count would make the ArrayList constructor throw
                // IllegalArgumentException.
                int size = GameHelper.readCount(input);
                inventory.products = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                  IAPProductMessage inner = new IAPProductMessage();
                  inventory.products.add(inner);
                }
                if (input.available() != 0) {
                  switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
                    case 1:
                      for (IAPProductMessage elem : inventory.products) {
                        String elementId = GameHelper.readString(input);
                        elem.productId = elementId;
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
                    case 1:
                      for (IAPProductMessage elem : inventory.products) {
                        int tempId = GameHelper.readInt(input);
                        elem.id = tempId;
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
                    case 1:
                      for (IAPProductMessage elem : inventory.products) {
                        int tempOrder = GameHelper.readInt(input);
                        elem.order = tempOrder;
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
                    case 1:
                      for (IAPProductMessage elem : inventory.products) {
                        int tempExpire = GameHelper.readInt(input);
                        elem.expire = tempExpire;
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
                    case 1:
                      for (IAPProductMessage elem : inventory.products) {
                        int tempCampaign = GameHelper.readInt(input);
                        elem.campaign = tempCampaign;
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
                    case 1:
                      for (IAPProductMessage elem : inventory.products) {
                        int tempBadge = GameHelper.readInt(input);
                        // An index outside OfferBadge becomes NONE instead of throwing.
                        elem.badge = (tempBadge < 0 || tempBadge >= OfferBadge.cachedValues().length) ? OfferBadge.NONE : OfferBadge.cachedValues()[tempBadge];
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                // Closes the nested products group. The outer inventory group is closed right
                // after it.
                input.endGroup();
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          input.endGroup();
          break;
        case 2:
          return false;
        default:
          break;
      }
    }
    return true;
  }

  /**
   * Reads the equipment group: the drops list as a nested group of columns, then label, then
   * amount. Any field whose status selects case 2 ends the read with false.
   */
  private boolean readRoster(ByteSource input) throws IOException {
    if (input.available() != 0) {
      switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
        case 1:
          input.beginGroup();
          equipment = new PossibleChestDrops();
          if (input.available() != 0) {
            switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
              case 1:
                input.beginGroup();
                // The drops are created empty from the count and then filled column by column:
                // rarity, element, type and retireCount, one value per drop each.
                int size = GameHelper.readCount(input);
                equipment.drops = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                  RewardDrop inner = new RewardDrop();
                  equipment.drops.add(inner);
                }
                if (input.available() != 0) {
                  switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
                    case 1:
                      for (RewardDrop elem : equipment.drops) {
                        int tempRarity = GameHelper.readInt(input);
                        // Out-of-range rarity and element ordinals become DEFAULT instead of
                        // throwing.
                        elem.rarity = (tempRarity < 0 || tempRarity >= Rarity.cachedValues().length) ? Rarity.DEFAULT : Rarity.cachedValues()[tempRarity];
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
                    case 1:
                      for (RewardDrop elem : equipment.drops) {
                        int tempElement = GameHelper.readInt(input);
                        elem.element = (tempElement < 0 || tempElement >= BattleElement.cachedValues().length) ? BattleElement.DEFAULT : BattleElement.cachedValues()[tempElement];
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
                    case 1:
                      for (RewardDrop elem : equipment.drops) {
                        int tempType = GameHelper.readInt(input);
                        elem.type = tempType;
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
                    case 1:
                      for (RewardDrop elem : equipment.drops) {
                        long tempRetireCount = GameHelper.readLong(input);
                        elem.retireCount = tempRetireCount;
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                input.endGroup();
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          // label and amount are read after the drops group has been closed but while the
          // equipment group is still open, so on the wire they follow the drops group's end.
          if (input.available() != 0) {
            switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
              case 1:
                equipment.label = GameHelper.readString(input);
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
              case 1:
                equipment.amount = GameHelper.readBoxedLong((InputStream) input);
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          input.endGroup();
          break;
        case 2:
          return false;
        default:
          break;
      }
    }
    return true;
  }

  /**
   * Reads the entries list as a group: a count, then one column per field across all entries, then
   * a nested extra group. A false return exits at once; earlier columns stay applied and later
   * ones keep their defaults.
   */
  private boolean readUnits(ByteSource input) throws IOException {
    if (input.available() != 0) {
      switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
        case 1:
          input.beginGroup();
          int size = GameHelper.readCount(input);
          // entries is replaced before any column is read. If a later field returns false, the
          // list still holds count entries, with the remaining columns at their defaults.
          entries = new ArrayList<>(size);
          for (int i = 0; i < size; i++) {
            EntryChoice inner = new EntryChoice();
            entries.add(inner);
          }
          if (input.available() != 0) {
            switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
              case 1:
                for (EntryChoice elem : entries) {
                  Long tempId = GameHelper.readBoxedLong((InputStream) input);
                  elem.id = tempId;
                }
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
              case 1:
                for (EntryChoice elem : entries) {
                  int source = GameHelper.readInt(input);
                  elem.source = (source < 0 || source >= MailMessageSource.cachedValues().length) ? MailMessageSource.DEFAULT : MailMessageSource.cachedValues()[source];
                }
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
              case 1:
                for (EntryChoice elem : entries) {
                  String tempTitle = GameHelper.readString(input);
                  elem.title = tempTitle;
                }
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
              case 1:
                for (EntryChoice elem : entries) {
                  String tempDesc = GameHelper.readString(input);
                  elem.description = tempDesc;
                }
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
              case 1:
                for (EntryChoice elem : entries) {
                  Long tempParam = GameHelper.readBoxedLong((InputStream) input);
                  elem.param = tempParam;
                }
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
              case 1:
                for (EntryChoice elem : entries) {
                  String tempBattle = GameHelper.readString(input);
                  elem.battle = tempBattle;
                }
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
              case 1:
                for (EntryChoice elem : entries) {
                  long tempReceived = GameHelper.readLong(input);
                  elem.received = tempReceived;
                }
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
              case 1:
                for (EntryChoice elem : entries) {
                  Long tempReward = GameHelper.readBoxedLong((InputStream) input);
                  elem.reward = tempReward;
                }
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
              case 1:
                for (EntryChoice elem : entries) {
                  long tempRetireCount = GameHelper.readLong(input);
                  elem.retireCount = tempRetireCount;
                }
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
              case 1:
                // Every entry gets a fresh MailExtra as soon as the extra group is present, even
                // if none of its sub-fields follow.
                input.beginGroup();
                for (EntryChoice elem : entries) {
                  elem.extra = new MailExtra();
                }
                if (input.available() != 0) {
                  switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
                    case 1:
                      // The nested map is stored per entry but read in three passes: first one
                      // size per entry, then every entry's keys, then every entry's values. With
                      // two entries holding 2 and 1 pairs, the stream carries the counts 2 and 1,
                      // then three key ordinals, then three strings. The last loop pairs them back
                      // up by index.
                      List<Integer> extraData$size = new ArrayList<>();
                      for (EntryChoice found : entries) {
                        // Every entry gets an empty EnumMap before its size is read, so an entry
                        // with a count of 0 still ends up with a non-null map.
                        found.extra.data = new EnumMap<>(MailDataKey.class);
                        extraData$size.add(GameHelper.readCount(input));
                      }
                      List<List<MailDataKey>> extraData$keys = new ArrayList<>();
                      int i = 0;
                      for (EntryChoice found : entries) {
                        extraData$keys.add(new ArrayList<>());
                        int extraData$keys$size = extraData$size.get(i);
                        for (int j = 0; j < extraData$keys$size; j++) {
                          int ordinal = GameHelper.readInt(input);
                          // An ordinal outside MailDataKey falls back to DEFAULT. An unknown key
                          // can therefore land on the same EnumMap slot as a real DEFAULT key, and
                          // the later put wins.
                          MailDataKey element = (ordinal < 0 || ordinal >= MailDataKey.cachedValues().length) ? MailDataKey.DEFAULT : MailDataKey.cachedValues()[ordinal];
                          extraData$keys.get(i).add(element);
                        }
                        i++;
                      }
                      List<List<String>> extraData$values = new ArrayList<>();
                      int ii = 0;
                      for (EntryChoice found : entries) {
                        extraData$values.add(new ArrayList<>());
                        int extraData$values$size = extraData$size.get(ii);
                        for (int j = 0; j < extraData$values$size; j++) {
                          String element = GameHelper.readString(input);
                          extraData$values.get(ii).add(element);
                        }
                        ii++;
                      }
                      int ii1 = 0;
                      for (EntryChoice found : entries) {
                        List<MailDataKey> tempextraData$keys = extraData$keys.get(ii1);
                        List<String> tempextraData$values = extraData$values.get(ii1);
                        int extraData$size$ = extraData$size.get(ii1);
                        for (int i1 = 0; i1 < extraData$size$; i1++) {
                          found.extra.data.put(tempextraData$keys.get(i1), tempextraData$values.get(i1));
                        }
                        ii1++;
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
                    case 1:
                      for (EntryChoice elem : entries) {
                        long tempMarket = GameHelper.readLong(input);
                        elem.extra.market = tempMarket;
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
                    case 1:
                      input.beginGroup();
                      // Reward counts for every entry are read first and filled with empty drops.
                      // Each column below then walks the entries in order and, inside each, its
                      // rewards. If the entries have 1 and 2 rewards, each column holds 3 values,
                      // and the first belongs to the first entry.
                      for (EntryChoice elem : entries) {
                        int size3 = GameHelper.readCount(input);
                        elem.extra.rewards = new ArrayList<>(size3);
                        for (int i = 0; i < size3; i++) {
                          RewardDrop inner = new RewardDrop();
                          elem.extra.rewards.add(inner);
                        }
                      }
                      if (input.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
                          case 1:
                            for (EntryChoice elem : entries) {
                              for (RewardDrop elem3 : elem.extra.rewards) {
                                int tempRarity = GameHelper.readInt(input);
                                elem3.rarity = (tempRarity < 0 || tempRarity >= Rarity.cachedValues().length) ? Rarity.DEFAULT : Rarity.cachedValues()[tempRarity];
                              }
                            }
                            break;
                          case 2:
                            return false;
                          default:
                            break;
                        }
                      }
                      if (input.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
                          case 1:
                            for (EntryChoice elem : entries) {
                              for (RewardDrop elem3 : elem.extra.rewards) {
                                int tempElement = GameHelper.readInt(input);
                                elem3.element = (tempElement < 0 || tempElement >= BattleElement.cachedValues().length) ? BattleElement.DEFAULT : BattleElement.cachedValues()[tempElement];
                              }
                            }
                            break;
                          case 2:
                            return false;
                          default:
                            break;
                        }
                      }
                      if (input.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
                          case 1:
                            for (EntryChoice elem : entries) {
                              for (RewardDrop elem3 : elem.extra.rewards) {
                                int tempType = GameHelper.readInt(input);
                                elem3.type = tempType;
                              }
                            }
                            break;
                          case 2:
                            return false;
                          default:
                            break;
                        }
                      }
                      if (input.available() != 0) {
                        switch (WireTypeOrdinalsCopy.ordinals[readFieldStatus(16, input) - 1]) {
                          case 1:
                            for (EntryChoice elem : entries) {
                              for (RewardDrop elem3 : elem.extra.rewards) {
                                long tempRetireCount = GameHelper.readLong(input);
                                elem3.retireCount = tempRetireCount;
                              }
                            }
                            break;
                          case 2:
                            return false;
                          default:
                            break;
                        }
                      }
                      // Closes the rewards group. The extra group and then the entries group are
                      // closed after it, in that order.
                      input.endGroup();
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                input.endGroup();
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          input.endGroup();
          break;
        case 2:
          return false;
        default:
          break;
      }
    }
    return true;
  }
}
