package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Decoded column by column: after an element count, each field arrives as one run of values
 * covering every element, and the readers depend on the fixed field order below.
 */
public class PlayerSyncMessage extends com.prirevik.grunt.core.Message2 {

	public PlayerProfileData header = new PlayerProfileData();

	public PlayerExtraState extraState = new PlayerExtraState();

	public List<MailMessage> entries = new ArrayList<>(0);

	public WalletData data = new WalletData();

	private BasicGuildInfo basicGuildInfo = new BasicGuildInfo();

	public AllContestData settings = new AllContestData();

	public List<RoyalTournamentResult> tournamentResults = new ArrayList<>(0);

	/**
	 * Fills settings from the stream. Returns false when a field code maps to 2, which stops
	 * decoding at once. Returns true otherwise, including when the stream ends early and later
	 * fields keep their defaults.
	 */
	private boolean readAttributes(com.prirevik.grunt.core.io.ByteSource inputStream0) throws IOException {

		boolean allFound = true;

		// This labeled block is not a loop. It runs once, and any "break _loop0" from a nested
		// case jumps straight to the return.
		_loop0: {

			if (inputStream0.available() != 0) {

				// Field codes are 1-based because FieldTypeSwitch.map is indexed with the code
				// minus one, so a code of 0 throws ArrayIndexOutOfBoundsException.
				int type1 = readFieldCode(16, inputStream0);

				switch (FieldTypeSwitch.map[type1 - 1]) {
					case 1:

						inputStream0.beginGroup();
						// settings is replaced even if no contest field follows, so earlier
						// contents never survive a read.
						this.settings = new AllContestData();

						_loop19: {

							if (inputStream0.available() != 0) {

								int type20 = readFieldCode(16, inputStream0);

								switch (FieldTypeSwitch.map[type20 - 1]) {
									case 1:

										// IDs
										List<Integer> size24 = new ArrayList<>();
										this.settings.contests = new HashMap<>(0);
										// One element count drives every column below. Each list
										// of lists keeps its single row at index 0.
										size24.add(com.prirevik.common.serial.GameHelper.readSize(inputStream0));

										// All ids are read before any contest data. With a count
										// of 2 the stream holds id0, id1, then points0, points1,
										// then rank0, rank1, and so on.
										List<List<Long>> id25 = new ArrayList<>();
										id25.add(new ArrayList<>());
										int count27 = size24.get(0);
										for (int i26 = 0; i26 < count27; i26++) {
											id25.get(0).add(com.prirevik.common.serial.GameHelper.readLong((InputStream) inputStream0));
										}

										// Data
										List<List<ContestData>> data28 = new ArrayList<>();
										inputStream0.beginGroup();
										// Contest objects are created up front so each later
										// column loop can fill one field across all of them in
										// order.
										data28.add(new ArrayList<>());
										int count30 = size24.get(0);
										for (int i29 = 0; i29 < count30; i29++) {
											data28.get(0).add(new ContestData());
										}

										// Each if block below reads one field at a fixed position.
										// A missing trailing field leaves that property at its
										// constructor default.
										_loop36: {

											if (inputStream0.available() != 0) {

												int type37 = readFieldCode(16, inputStream0);

												switch (FieldTypeSwitch.map[type37 - 1]) {
													case 1:
														// Points
														for (ContestData item38 : data28.get(0)) {
															item38.points = com.prirevik.common.serial.GameHelper.readLong((InputStream) inputStream0);
														}

														break;
													case 2:
														// Aborts the whole read, skipping every later field
														// and the endGroup calls still pending.
														allFound = false;
														break _loop0;
													default:
														break;
												}

											}

											if (inputStream0.available() != 0) {

												int type41 = readFieldCode(16, inputStream0);

												switch (FieldTypeSwitch.map[type41 - 1]) {
													case 1:
														// Rank
														for (ContestData item42 : data28.get(0)) {
															item42.rank = com.prirevik.common.serial.GameHelper.readInt(inputStream0);
														}

														break;
													case 2:
														allFound = false;
														break _loop0;
													default:
														break;
												}

											}

											if (inputStream0.available() != 0) {

												int type45 = readFieldCode(16, inputStream0);

												switch (FieldTypeSwitch.map[type45 - 1]) {
													case 1:
														// TotalPlayers
														for (ContestData item46 : data28.get(0)) {
															item46.totalPlayers = com.prirevik.common.serial.GameHelper.readInt(inputStream0);
														}

														break;
													case 2:
														allFound = false;
														break _loop0;
													default:
														break;
												}

											}

											if (inputStream0.available() != 0) {

												int type49 = readFieldCode(16, inputStream0);

												switch (FieldTypeSwitch.map[type49 - 1]) {
													case 1:
														// ExtraData
														inputStream0.beginGroup();

														// extraData is created for every contest before its
														// fields are read, so the map loops below never meet
														// a null extraData.
														for (ContestData item50 : data28.get(0)) {
															item50.extraData = new ContestExtraData();
														}

														_loop59: {

															if (inputStream0.available() != 0) {

																int type60 = readFieldCode(16, inputStream0);

																switch (FieldTypeSwitch.map[type60 - 1]) {
																	case 1:
																		// TaskCompletionCount
																		List<Integer> size64 = new ArrayList<>();

																		for (ContestData item63 : data28.get(0)) {
																			item63.extraData.taskCompletionCount = new HashMap<>(0);
																			size64.add(com.prirevik.common.serial.GameHelper.readSize(inputStream0));
																		}

																		List<List<Integer>> key65 = new ArrayList<>();
																		int j69 = 0;
																		for (ContestData item68 : data28.get(0)) {
																			key65.add(new ArrayList<>());
																			int count71 = size64.get(j69);
																			for (int i70 = 0; i70 < count71; i70++) {
																				key65.get(j69).add(com.prirevik.common.serial.GameHelper.readInt(inputStream0));
																			}
																			j69++;
																		}

																		List<List<Integer>> value73 = new ArrayList<>();
																		j69 = 0;
																		for (ContestData item72 : data28.get(0)) {
																			value73.add(new ArrayList<>());
																			int count75 = size64.get(j69);
																			for (int i74 = 0; i74 < count75; i74++) {
																				value73.get(j69).add(com.prirevik.common.serial.GameHelper.readInt(inputStream0));
																			}
																			j69++;
																		}

																		// Pairs the i-th key with the i-th value for each
																		// contest. A key repeated within one contest keeps
																		// its last value.
																		j69 = 0;
																		for (ContestData item67 : data28.get(0)) {
																			List<Integer> key16 = key65.get(j69);
																			List<Integer> value16 = value73.get(j69);
																			int count62 = size64.get(j69);
																			for (int i61 = 0; i61 < count62; i61++) {
																				item67.extraData.taskCompletionCount.put(key16.get(i61), value16.get(i61));
																			}
																			j69++;
																		}

																		break;
																	case 2:
																		allFound = false;
																		break _loop0;
																	default:
																		break;
																}

															}

															if (inputStream0.available() != 0) {

																int type79 = readFieldCode(16, inputStream0);

																switch (FieldTypeSwitch.map[type79 - 1]) {
																	case 1:
																		// TaskPartialCount
																		List<Integer> size82 = new ArrayList<>();

																		for (ContestData item81 : data28.get(0)) {
																			item81.extraData.taskPartialCount = new HashMap<>(0);
																			size82.add(com.prirevik.common.serial.GameHelper.readSize(inputStream0));
																		}

																		List<List<Integer>> key83 = new ArrayList<>();
																		int j87 = 0;
																		for (ContestData item86 : data28.get(0)) {
																			key83.add(new ArrayList<>());
																			int count89 = size82.get(j87);
																			for (int i88 = 0; i88 < count89; i88++) {
																				key83.get(j87).add(com.prirevik.common.serial.GameHelper.readInt(inputStream0));
																			}
																			j87++;
																		}

																		List<List<Integer>> value91 = new ArrayList<>();
																		j87 = 0;
																		for (ContestData item90 : data28.get(0)) {
																			value91.add(new ArrayList<>());
																			int count93 = size82.get(j87);
																			for (int i92 = 0; i92 < count93; i92++) {
																				value91.get(j87).add(com.prirevik.common.serial.GameHelper.readInt(inputStream0));
																			}
																			j87++;
																		}

																		j87 = 0;
																		for (ContestData item85 : data28.get(0)) {
																			List<Integer> key16 = key83.get(j87);
																			List<Integer> value16 = value91.get(j87);
																			int count80 = size82.get(j87);
																			for (int i78 = 0; i78 < count80; i78++) {
																				item85.extraData.taskPartialCount.put(key16.get(i78), value16.get(i78));
																			}
																			j87++;
																		}

																		break;
																	case 2:
																		allFound = false;
																		break _loop0;
																	default:
																		break;
																}

															}

															if (inputStream0.available() != 0) {

																int type94 = readFieldCode(16, inputStream0);

																switch (FieldTypeSwitch.map[type94 - 1]) {
																	case 1:
																		// TaskDailyCompletionCount
																		List<Integer> size97 = new ArrayList<>();

																		for (ContestData item96 : data28.get(0)) {
																			item96.extraData.taskDailyCompletionCount = new HashMap<>(0);
																			size97.add(com.prirevik.common.serial.GameHelper.readSize(inputStream0));
																		}

																		List<List<Integer>> key98 = new ArrayList<>();
																		int j102 = 0;
																		for (ContestData item101 : data28.get(0)) {
																			key98.add(new ArrayList<>());
																			int count104 = size97.get(j102);
																			for (int i103 = 0; i103 < count104; i103++) {
																				key98.get(j102).add(com.prirevik.common.serial.GameHelper.readInt(inputStream0));
																			}
																			j102++;
																		}

																		List<List<Integer>> value106 = new ArrayList<>();
																		j102 = 0;
																		for (ContestData item105 : data28.get(0)) {
																			value106.add(new ArrayList<>());
																			int count108 = size97.get(j102);
																			for (int i107 = 0; i107 < count108; i107++) {
																				value106.get(j102).add(com.prirevik.common.serial.GameHelper.readInt(inputStream0));
																			}
																			j102++;
																		}

																		j102 = 0;
																		for (ContestData item100 : data28.get(0)) {
																			List<Integer> key16 = key98.get(j102);
																			List<Integer> value16 = value106.get(j102);
																			int count95 = size97.get(j102);
																			for (int i76 = 0; i76 < count95; i76++) {
																				item100.extraData.taskDailyCompletionCount.put(key16.get(i76),
																					value16.get(i76));
																			}
																			j102++;
																		}

																		break;
																	case 2:
																		allFound = false;
																		break _loop0;
																	default:
																		break;
																}

															}

															if (inputStream0.available() != 0) {

																int type109 = readFieldCode(16, inputStream0);

																switch (FieldTypeSwitch.map[type109 - 1]) {
																	case 1:
																		// LastDailyResetTime

																		for (ContestData item110 : data28.get(0)) {
																			// readLong takes an InputStream, hence the cast of
																			// the ByteSource.
																			item110.extraData.lastDailyResetTime = com.prirevik.common.serial.GameHelper.readLong((InputStream) inputStream0);
																		}

																		break;
																	case 2:
																		allFound = false;
																		break _loop0;
																	default:
																		break;
																}

															}

															inputStream0.endGroup();
														}

														break;
													case 2:
														allFound = false;
														break _loop0;
													default:
														break;
												}

											}

											inputStream0.endGroup();
										}

										// Assigning the prepared contest data to the map
										List<Long> idList1 = id25.get(0);
										List<ContestData> dataList1 = data28.get(0);
										int count1 = size24.get(0);
										for (int j = 0; j < count1; j++) {
											this.settings.contests.put(idList1.get(j), dataList1.get(j));
										}

										break;
									case 2:
										allFound = false;

										break _loop0;
									default:
										break;
								}

							}

						}

						inputStream0.endGroup();
						break;
					case 2:
						allFound = false;
						break _loop0;
					default:
						break;
				}

			}

			break _loop0;
		}

		return allFound;
	}

	/**
	 * Fills tournamentResults with the same column layout and the same return rule as
	 * readAttributes.
	 */
	private boolean readSlots(com.prirevik.grunt.core.io.ByteSource inputStream0) throws IOException {

		boolean allFound = true;

		_loop0: {

			if (inputStream0.available() != 0) {

				int type1 = readFieldCode(16, inputStream0);

				switch (FieldTypeSwitch.map[type1 - 1]) {
					case 1:

						inputStream0.beginGroup();

						RoyalTournamentResult stub5;
						int count4 = com.prirevik.common.serial.GameHelper.readSize(inputStream0);
						// The list is replaced and sized from the stream before any field is read.
						// A negative size makes the ArrayList constructor throw.
						this.tournamentResults = new ArrayList<>(count4);
						for (int i3 = 0; i3 < count4; i3++) {
							stub5 = new RoyalTournamentResult();
							this.tournamentResults.add(stub5);
						}

						_loop60: {

							if (inputStream0.available() != 0) {

								int type61 = readFieldCode(16, inputStream0);

								switch (FieldTypeSwitch.map[type61 - 1]) {
									case 1:

										for (RoyalTournamentResult item62 : this.tournamentResults) {
											int index65 = com.prirevik.common.serial.GameHelper.readInt(inputStream0);
											// An ordinal outside the local enum's range becomes
											// UNKNOWN instead of throwing.
											item62.status = index65 < 0 || index65 >= TournamentStatus.getValues().length ? TournamentStatus.UNKNOWN
												: TournamentStatus.getValues()[index65];
										}

										break;
									case 2:
										allFound = false;

										break _loop0;
									default:
										break;
								}

							}

							if (inputStream0.available() != 0) {

								int type66 = readFieldCode(16, inputStream0);

								switch (FieldTypeSwitch.map[type66 - 1]) {
									case 1:

										for (RoyalTournamentResult item67 : this.tournamentResults) {
											int index70 = com.prirevik.common.serial.GameHelper.readInt(inputStream0);
											// An ordinal outside the local enum's range becomes
											// DEFAULT instead of throwing.
											item67.tier = index70 < 0 || index70 >= ArenaTier.getValues().length ? ArenaTier.DEFAULT
												: ArenaTier.getValues()[index70];
										}

										break;
									case 2:
										allFound = false;

										break _loop0;
									default:
										break;
								}

							}

							if (inputStream0.available() != 0) {

								int type71 = readFieldCode(16, inputStream0);

								switch (FieldTypeSwitch.map[type71 - 1]) {
									case 1:

										for (RoyalTournamentResult item72 : this.tournamentResults) {
											item72.division = com.prirevik.common.serial.GameHelper.readInt(inputStream0);
										}

										break;
									case 2:
										allFound = false;

										break _loop0;
									default:
										break;
								}

							}

							if (inputStream0.available() != 0) {

								int type73 = readFieldCode(16, inputStream0);

								switch (FieldTypeSwitch.map[type73 - 1]) {
									case 1:

										for (RoyalTournamentResult item74 : this.tournamentResults) {
											item74.finalScore = com.prirevik.common.serial.GameHelper.readInt(inputStream0);
										}

										break;
									case 2:
										allFound = false;

										break _loop0;
									default:
										break;
								}

							}

							if (inputStream0.available() != 0) {

								int type75 = readFieldCode(16, inputStream0);

								switch (FieldTypeSwitch.map[type75 - 1]) {
									case 1:

										inputStream0.beginGroup();

										// The reward counts for every result come first, before
										// any reward field.
										for (RoyalTournamentResult item76 : this.tournamentResults) {
											RewardDrop stub79;
											int count78 = com.prirevik.common.serial.GameHelper.readSize(inputStream0);
											item76.rewards = new ArrayList<>(count78);
											for (int i77 = 0; i77 < count78; i77++) {
												stub79 = new RewardDrop();
												item76.rewards.add(stub79);
											}
										}

										_loop29: {

											if (inputStream0.available() != 0) {

												int type30 = readFieldCode(16, inputStream0);

												switch (FieldTypeSwitch.map[type30 - 1]) {
													case 1:

														// Reward columns run over all rewards of all results
														// in order. Results holding 2 and 1 rewards take
														// three values: r0d0, r0d1, r1d0.
														for (RoyalTournamentResult item31 : this.tournamentResults) {
															for (RewardDrop item32 : item31.rewards) {
																int index35 = com.prirevik.common.serial.GameHelper.readInt(inputStream0);
																// An out-of-range ordinal becomes ItemType.DEFAULT.
																item32.itemType = index35 < 0 || index35 >= ItemType.getValues().length ? ItemType.DEFAULT
																	: ItemType.getValues()[index35];
															}
														}

														break;
													case 2:
														allFound = false;

														break _loop0;
													default:
														break;
												}

											}

											if (inputStream0.available() != 0) {

												int type36 = readFieldCode(16, inputStream0);

												switch (FieldTypeSwitch.map[type36 - 1]) {
													case 1:

														for (RoyalTournamentResult item37 : this.tournamentResults) {
															for (RewardDrop item38 : item37.rewards) {
																int index41 = com.prirevik.common.serial.GameHelper.readInt(inputStream0);
																// An out-of-range ordinal becomes
																// ResourceType.DEFAULT.
																item38.resourceType = index41 < 0 || index41 >= ResourceType.getValues().length
																	? ResourceType.DEFAULT
																	: ResourceType.getValues()[index41];
															}
														}

														break;
													case 2:
														allFound = false;

														break _loop0;
													default:
														break;
												}

											}

											if (inputStream0.available() != 0) {

												int type42 = readFieldCode(16, inputStream0);

												switch (FieldTypeSwitch.map[type42 - 1]) {
													case 1:

														for (RoyalTournamentResult item43 : this.tournamentResults) {
															for (RewardDrop item44 : item43.rewards) {
																item44.quantity = com.prirevik.common.serial.GameHelper.readInt(inputStream0);
															}
														}

														break;
													case 2:
														allFound = false;

														break _loop0;
													default:
														break;
												}

											}

											if (inputStream0.available() != 0) {

												int type45 = readFieldCode(16, inputStream0);

												switch (FieldTypeSwitch.map[type45 - 1]) {
													case 1:

														for (RoyalTournamentResult item46 : this.tournamentResults) {
															for (RewardDrop item47 : item46.rewards) {
																item47.wasHeroDrop = com.prirevik.common.serial.GameHelper.readBoolean(inputStream0);
															}
														}

														break;
													case 2:
														allFound = false;

														break _loop0;
													default:
														break;
												}

											}

											inputStream0.endGroup();
										}

										break;
									case 2:
										allFound = false;

										break _loop0;
									default:
										break;
								}

							}

							if (inputStream0.available() != 0) {

								int type48 = readFieldCode(16, inputStream0);

								switch (FieldTypeSwitch.map[type48 - 1]) {
									case 1:

										for (RoyalTournamentResult item49 : this.tournamentResults) {
											// cohortID follows the rewards group, so it is read
											// only after that group's endGroup.
											item49.cohortID = com.prirevik.common.serial.GameHelper.readLong((InputStream) inputStream0);
										}

										break;
									case 2:
										allFound = false;

										break _loop0;
									default:
										break;
								}

							}

							inputStream0.endGroup();
						}

						break;
					case 2:
						allFound = false;

						break _loop0;
					default:
						break;
				}

			}

			break _loop0;
		}

		return allFound;
	}}
