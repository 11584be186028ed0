package com.prirevik.voxelgo.network.messages;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class InventoryData extends com.prirevik.grunt.core.Message2 {

    public java.util.Map<java.lang.String, java.lang.Integer> namedCounts = new java.util.HashMap<>(0);

    public java.util.Map<java.lang.Long, java.lang.Integer> idCounts = new java.util.HashMap<>(0);

    public java.util.Date timestamp = new java.util.Date(0);

    public boolean enabled = false;

    public java.lang.String text = "";

    public java.util.Map<java.lang.String, java.lang.Boolean> namedFlags = new java.util.HashMap<>(0);

    public java.util.List<TutorialActMessage> tutorialActs = new java.util.ArrayList<>(0);

    public java.util.Map<java.lang.String, java.lang.Integer> namedTotals = new java.util.HashMap<>(0);

    public WarResponseStatus responseStatus = WarResponseStatus.NO_RESPONSE;

    public java.lang.String name = "";

    public java.lang.String title = "";

    public java.lang.String label = "";

    public java.lang.String code = "";

    public java.util.List<java.lang.Long> ids = new java.util.ArrayList<>(0);

    public java.lang.String tag = "";

    public java.util.Map<CharacterType, HeroData> heroes = new java.util.EnumMap<>(CharacterType.class);

    public java.util.Map<ItemType, java.lang.Integer> itemCounts = new java.util.EnumMap<>(ItemType.class);

    public java.util.Map<BattleType, LineupMessage> lineups = new java.util.EnumMap<>(BattleType.class);

    public java.util.Map<ResourceType, java.lang.Integer> resources = new java.util.EnumMap<>(ResourceType.class);

    public java.util.Map<ResourceType, java.lang.Long> resourceTimes = new java.util.EnumMap<>(ResourceType.class);

    public java.util.Map<java.lang.String, java.lang.Integer> namedScores = new java.util.HashMap<>(0);

    public java.util.Map<java.lang.String, java.lang.Integer> namedLevels = new java.util.HashMap<>(0);

    public java.util.Map<java.lang.String, java.lang.Integer> namedLimits = new java.util.HashMap<>(0);

    public java.util.Map<AttackType, java.lang.Long> attackTimes = new java.util.EnumMap<>(AttackType.class);

    public java.util.Map<MerchantType, MerchantData> merchants = new java.util.EnumMap<>(MerchantType.class);

    public java.util.List<com.prirevik.voxelgo.network.messages.CampaignLevelStatus> campaignLevels = new java.util.ArrayList<>(0);

    public int count = 0;

    public java.util.Map<java.lang.Long, com.prirevik.voxelgo.network.messages.GlobalMailMessagePerUserData1Message> globalMailData = new java.util.HashMap<>(0);

    public java.util.Map<java.lang.Integer, java.lang.Integer> indexCounts = new java.util.HashMap<>(0);

    public java.util.Map<java.lang.Integer, java.lang.Long> indexValues = new java.util.HashMap<>(0);

    public java.util.Map<CharacterType, java.lang.Integer> characterCounts = new java.util.EnumMap<>(CharacterType.class);

    public java.util.Map<com.prirevik.voxelgo.network.messages.DurationKind, java.lang.Long> durations = new java.util.EnumMap<>(com.prirevik.voxelgo.network.messages.DurationKind.class);

    public int level = 0;

    public java.util.List<java.lang.Long> extraIds = new java.util.ArrayList<>(0);

    public java.util.Map<java.lang.String, java.lang.Integer> namedStats = new java.util.HashMap<>(0);

    public java.util.Map<java.lang.Integer, com.prirevik.voxelgo.network.messages.PlayerRewardClaimState> rewardClaimStates = new java.util.HashMap<>(0);

    public java.util.List<java.lang.Integer> indices = new java.util.ArrayList<>(0);

    public long serial = 0;

    public java.util.List<java.lang.String> names = new java.util.ArrayList<>(0);

    public java.util.Map<java.lang.Integer, java.lang.Integer> indexTotals = new java.util.HashMap<>(0);

    public java.util.List<java.lang.Long> pendingIds = new java.util.ArrayList<>(0);

    public java.util.Map<ItemType, java.lang.Float> itemFactors = new java.util.EnumMap<>(ItemType.class);

    public java.util.Map<NavigationTarget, java.lang.Boolean> navigationFlags = new java.util.EnumMap<>(NavigationTarget.class);

    public boolean active = false;

    public java.util.List<java.lang.Long> recentIds = new java.util.ArrayList<>(0);

    public java.util.List<java.lang.String> labels = new java.util.ArrayList<>(0);

    public java.util.Map<java.lang.Long, java.lang.Integer> idTotals = new java.util.HashMap<>(0);

    public java.util.Map<LootSource, java.lang.Long> lootTimes = new java.util.EnumMap<>(LootSource.class);

    public java.util.Map<java.lang.Long, java.lang.Integer> idScores = new java.util.HashMap<>(0);

    public java.util.Map<BattleType, java.lang.Integer> battleCounts = new java.util.EnumMap<>(BattleType.class);

    public java.util.Map<java.lang.String, java.lang.Integer> namedTallies = new java.util.HashMap<>(0);

    public Avatar avatar = new Avatar();

    public java.lang.String note = "";

    public java.util.List<ItemType> items = new java.util.ArrayList<>(0);

    public com.prirevik.voxelgo.network.messages.ArenaPromotionInfo arenaPromotion = new com.prirevik.voxelgo.network.messages.ArenaPromotionInfo();

    public long total = 0;

    public java.util.Map<com.prirevik.voxelgo.network.messages.BattleMode, com.prirevik.voxelgo.network.messages.BattleCountsData> modeBattleCounts = new java.util.EnumMap<>(com.prirevik.voxelgo.network.messages.BattleMode.class);

    public java.util.Map<com.prirevik.voxelgo.network.messages.BattleMode, com.prirevik.voxelgo.network.messages.AdaptiveDifficultyContainer> adaptiveDifficulty = new java.util.EnumMap<>(com.prirevik.voxelgo.network.messages.BattleMode.class);

    public java.util.Map<com.prirevik.voxelgo.network.messages.BadgeKind, com.prirevik.voxelgo.network.messages.Badge> badges = new java.util.EnumMap<>(com.prirevik.voxelgo.network.messages.BadgeKind.class);

    public java.lang.String caption = "";

    public java.util.Map<com.prirevik.voxelgo.network.messages.BattleMode, com.prirevik.voxelgo.network.messages.MercenaryContainer> mercenaries = new java.util.EnumMap<>(com.prirevik.voxelgo.network.messages.BattleMode.class);

    public long elapsed = 0;

    public float ratio = 0;

    public int amount = 0;

    public java.lang.String info = "";

    public long startTime = 0L;

    public long endTime = 0L;

    public java.util.Map<java.lang.Integer, java.lang.Boolean> indexFlags = new java.util.HashMap<>(0);

    public ArenaTier mode = ArenaTier.DEFAULT;

    public int rank = 0;

    public float factor = 0;

    public java.lang.String detail = "";

    /**
     * Write this message to an output stream.
     *
     * @param out The output stream to write to.
     * @throws java.io.IOException if an error occurred writing to the output stream.
     */
    @Override
    public final void serialize( com.prirevik.grunt.core.io.GruntOutputStream out ) throws java.io.IOException
    {


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.namedCounts.size() );
        // keys are remembered in write order so the values follow in the same order
        java.util.Map tempMap = new java.util.HashMap();
        tempMap.put( namedCounts, new java.util.ArrayList() );
        for ( java.lang.String tempKey : this.namedCounts.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, tempKey );
            ( (java.util.List) tempMap.get( namedCounts ) ).add( tempKey );
        }
        for ( java.lang.String tempKey : (java.util.List<java.lang.String>) tempMap.get( namedCounts ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.namedCounts.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.idCounts.size() );
        java.util.Map tempMap5 = new java.util.HashMap();
        tempMap5.put( idCounts, new java.util.ArrayList() );
        for ( java.lang.Long tempKey : this.idCounts.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, tempKey );
            ( (java.util.List) tempMap5.get( idCounts ) ).add( tempKey );
        }
        for ( java.lang.Long tempKey : (java.util.List<java.lang.Long>) tempMap5.get( idCounts ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.idCounts.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeLong( out, this.timestamp.getTime() );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeBool( out, this.enabled );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.text );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.namedFlags.size() );
        java.util.Map tempMap8 = new java.util.HashMap();
        tempMap8.put( namedFlags, new java.util.ArrayList() );
        for ( java.lang.String tempKey : this.namedFlags.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, tempKey );
            ( (java.util.List) tempMap8.get( namedFlags ) ).add( tempKey );
        }
        for ( java.lang.String tempKey : (java.util.List<java.lang.String>) tempMap8.get( namedFlags ) )
        {
            com.prirevik.common.serial.GameHelper.writeBool( out, this.namedFlags.get( tempKey ) );
        }


        out.write( 2 << 3 );

        out.beginNested();
        com.prirevik.common.serial.GameHelper.writeInt( out, this.tutorialActs.size() );

        out.write( 2 << 3 );
        for ( TutorialActMessage act : this.tutorialActs )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, act.type.ordinal() );
        }

        out.write( 2 << 3 );
        for ( TutorialActMessage act : this.tutorialActs )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, act.act );
        }

        out.write( 2 << 3 );
        for ( TutorialActMessage act : this.tutorialActs )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, act.step );
        }

        out.write( 2 << 3 );
        for ( TutorialActMessage act : this.tutorialActs )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, act.progress );
        }

        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.namedTotals.size() );
        java.util.Map tempMap11 = new java.util.HashMap();
        tempMap11.put( namedTotals, new java.util.ArrayList() );
        for ( java.lang.String tempKey : this.namedTotals.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, tempKey );
            ( (java.util.List) tempMap11.get( namedTotals ) ).add( tempKey );
        }
        for ( java.lang.String tempKey : (java.util.List<java.lang.String>) tempMap11.get( namedTotals ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.namedTotals.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.responseStatus.ordinal() );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.name );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.title );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.label );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.code );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.ids.size() );
        for ( java.lang.Long data : this.ids )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, data );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.tag );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.heroes.size() );
        java.util.Map tempMap19 = new java.util.HashMap();
        tempMap19.put( heroes, new java.util.ArrayList() );
        for ( CharacterType tempKey : this.heroes.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap19.get( heroes ) ).add( tempKey );
        }
        out.beginNested();

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.heroes.get( tempKey ).type.ordinal() );
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.heroes.get( tempKey ).tier.ordinal() );
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.heroes.get( tempKey ).state.ordinal() );
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.heroes.get( tempKey ).level );
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.heroes.get( tempKey ).experience );
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.heroes.get( tempKey ).slot );
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.heroes.get( tempKey ).rank );
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.heroes.get( tempKey ).score );
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.heroes.get( tempKey ).bonus );
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.heroes.get( tempKey ).rarityValues.size() );
        }
        java.util.Map tempMap33 = new java.util.HashMap();
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.heroes.get( tempKey );
            tempMap33.put( tempValue.rarityValues, new java.util.ArrayList() );
            for ( Rarity tempKey2 : tempValue.rarityValues.keySet() )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, tempKey2.ordinal() );
                ( (java.util.List) tempMap33.get( tempValue.rarityValues ) ).add( tempKey2 );
            }
        }
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.heroes.get( tempKey );
            for ( Rarity tempKey3 : (java.util.List<Rarity>) tempMap33.get( tempValue.rarityValues ) )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, tempValue.rarityValues.get( tempKey3 ) );
            }
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.heroes.get( tempKey ).starLevels.size() );
        }
        java.util.Map tempMap34 = new java.util.HashMap();
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.heroes.get( tempKey );
            tempMap34.put( tempValue.starLevels, new java.util.ArrayList() );
            for ( StarLevel tempKey2 : tempValue.starLevels.keySet() )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, tempKey2.ordinal() );
                ( (java.util.List) tempMap34.get( tempValue.starLevels ) ).add( tempKey2 );
            }
        }
        out.beginNested();

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.heroes.get( tempKey );
            for ( StarLevel tempKey2 : (java.util.List<StarLevel>) tempMap34.get( tempValue.starLevels ) )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, tempValue.starLevels.get( tempKey2 ).kind.ordinal() );
            }
        }
        out.endNested();

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.heroes.get( tempKey ).battleData.size() );
        }
        java.util.Map tempMap38 = new java.util.HashMap();
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.heroes.get( tempKey );
            tempMap38.put( tempValue.battleData, new java.util.ArrayList() );
            for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : tempValue.battleData.keySet() )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, tempKey2.ordinal() );
                ( (java.util.List) tempMap38.get( tempValue.battleData ) ).add( tempKey2 );
            }
        }
        out.beginNested();

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.heroes.get( tempKey );
            for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap38.get( tempValue.battleData ) )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, tempValue.battleData.get( tempKey2 ).count );
            }
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.heroes.get( tempKey );
            for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap38.get( tempValue.battleData ) )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, tempValue.battleData.get( tempKey2 ).total );
            }
        }

        out.write( 2 << 3 );
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.heroes.get( tempKey );
            for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap38.get( tempValue.battleData ) )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, tempValue.battleData.get( tempKey2 ).traits.size() );
            }
        }
        java.util.Map tempMap39 = new java.util.HashMap();
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.heroes.get( tempKey );
            for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap38.get( tempValue.battleData ) )
            {
                com.prirevik.voxelgo.network.messages.Badge tempValue2 = tempValue.battleData.get( tempKey2 );
                tempMap39.put( tempValue2.traits, new java.util.ArrayList() );
                for ( EffectType tempKey3 : tempValue2.traits.keySet() )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, tempKey3.ordinal() );
                    ( (java.util.List) tempMap39.get( tempValue2.traits ) ).add( tempKey3 );
                }
            }
        }
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap19.get( heroes ) )
        {
            com.prirevik.voxelgo.network.messages.HeroData tempValue = this.heroes.get( tempKey );
            for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap38.get( tempValue.battleData ) )
            {
                com.prirevik.voxelgo.network.messages.Badge tempValue2 = tempValue.battleData.get( tempKey2 );
                for ( EffectType tempKey3 : (java.util.List<EffectType>) tempMap39.get( tempValue2.traits ) )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, tempValue2.traits.get( tempKey3 ) );
                }
            }
        }
        out.endNested();
        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.itemCounts.size() );
        java.util.Map tempMap47 = new java.util.HashMap();
        tempMap47.put( itemCounts, new java.util.ArrayList() );
        for ( ItemType tempKey : this.itemCounts.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap47.get( itemCounts ) ).add( tempKey );
        }
        for ( ItemType tempKey : (java.util.List<ItemType>) tempMap47.get( itemCounts ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.itemCounts.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.lineups.size() );
        java.util.Map tempMap50 = new java.util.HashMap();
        tempMap50.put( lineups, new java.util.ArrayList() );
        for ( BattleType tempKey : this.lineups.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap50.get( lineups ) ).add( tempKey );
        }
        out.beginNested();

        out.write( 2 << 3 );
        for ( BattleType tempKey : (java.util.List<BattleType>) tempMap50.get( lineups ) )
        {
            com.prirevik.voxelgo.network.messages.LineupMessage tempValue = this.lineups.get( tempKey );
            com.prirevik.common.serial.GameHelper.writeInt( out, tempValue.heroes.size() );
            for ( com.prirevik.voxelgo.network.messages.CharacterType message : tempValue.heroes )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, message.ordinal() );
            }
        }

        out.write( 2 << 3 );
        for ( BattleType tempKey : (java.util.List<BattleType>) tempMap50.get( lineups ) )
        {
            com.prirevik.voxelgo.network.messages.LineupMessage tempValue = this.lineups.get( tempKey );
            com.prirevik.common.serial.GameHelper.writeInt( out, tempValue.mercenaries.size() );
            for ( com.prirevik.voxelgo.network.messages.CharacterType message : tempValue.mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, message.ordinal() );
            }
        }

        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.resources.size() );
        java.util.Map tempMap55 = new java.util.HashMap();
        tempMap55.put( resources, new java.util.ArrayList() );
        for ( ResourceType tempKey : this.resources.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap55.get( resources ) ).add( tempKey );
        }
        for ( ResourceType tempKey : (java.util.List<ResourceType>) tempMap55.get( resources ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.resources.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.resourceTimes.size() );
        java.util.Map tempMap56 = new java.util.HashMap();
        tempMap56.put( resourceTimes, new java.util.ArrayList() );
        for ( ResourceType tempKey : this.resourceTimes.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap56.get( resourceTimes ) ).add( tempKey );
        }
        for ( ResourceType tempKey : (java.util.List<ResourceType>) tempMap56.get( resourceTimes ) )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, this.resourceTimes.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.namedScores.size() );
        java.util.Map tempMap57 = new java.util.HashMap();
        tempMap57.put( namedScores, new java.util.ArrayList() );
        for ( java.lang.String tempKey : this.namedScores.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, tempKey );
            ( (java.util.List) tempMap57.get( namedScores ) ).add( tempKey );
        }
        for ( java.lang.String tempKey : (java.util.List<java.lang.String>) tempMap57.get( namedScores ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.namedScores.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.namedLevels.size() );
        java.util.Map tempMap58 = new java.util.HashMap();
        tempMap58.put( namedLevels, new java.util.ArrayList() );
        for ( java.lang.String tempKey : this.namedLevels.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, tempKey );
            ( (java.util.List) tempMap58.get( namedLevels ) ).add( tempKey );
        }
        for ( java.lang.String tempKey : (java.util.List<java.lang.String>) tempMap58.get( namedLevels ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.namedLevels.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.namedLimits.size() );
        java.util.Map tempMap59 = new java.util.HashMap();
        tempMap59.put( namedLimits, new java.util.ArrayList() );
        for ( java.lang.String tempKey : this.namedLimits.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, tempKey );
            ( (java.util.List) tempMap59.get( namedLimits ) ).add( tempKey );
        }
        for ( java.lang.String tempKey : (java.util.List<java.lang.String>) tempMap59.get( namedLimits ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.namedLimits.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.attackTimes.size() );
        java.util.Map tempMap60 = new java.util.HashMap();
        tempMap60.put( attackTimes, new java.util.ArrayList() );
        for ( AttackType tempKey : this.attackTimes.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap60.get( attackTimes ) ).add( tempKey );
        }
        for ( AttackType tempKey : (java.util.List<AttackType>) tempMap60.get( attackTimes ) )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, this.attackTimes.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.merchants.size() );
        java.util.Map tempMap61 = new java.util.HashMap();
        tempMap61.put( merchants, new java.util.ArrayList() );
        for ( MerchantType tempKey : this.merchants.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap61.get( merchants ) ).add( tempKey );
        }
        out.beginNested();

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( merchants ) )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, this.merchants.get( tempKey ).lastRefresh );
        }

        out.write( 2 << 3 );

        out.beginNested();
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( merchants ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.merchants.get( tempKey ).items.size() );
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( merchants ) )
        {
            for ( MerchantItemData item : this.merchants.get( tempKey ).items )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, item.itemType.ordinal() );
            }
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( merchants ) )
        {
            for ( MerchantItemData item : this.merchants.get( tempKey ).items )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, item.quantity );
            }
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( merchants ) )
        {
            for ( MerchantItemData item : this.merchants.get( tempKey ).items )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, item.currency.ordinal() );
            }
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( merchants ) )
        {
            for ( MerchantItemData item : this.merchants.get( tempKey ).items )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, item.price );
            }
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( merchants ) )
        {
            for ( MerchantItemData item : this.merchants.get( tempKey ).items )
            {
                com.prirevik.common.serial.GameHelper.writeBool( out, item.soldOut );
            }
        }

        out.write( 2 << 3 );

        out.beginNested();
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( merchants ) )
        {
            com.prirevik.voxelgo.network.messages.MerchantData tempValue = this.merchants.get( tempKey );
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( merchants ) )
        {
            for ( MerchantItemData item : this.merchants.get( tempKey ).items )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, item.reward.type.ordinal() );
            }
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( merchants ) )
        {
            for ( MerchantItemData item : this.merchants.get( tempKey ).items )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, item.reward.subType.ordinal() );
            }
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( merchants ) )
        {
            for ( MerchantItemData item : this.merchants.get( tempKey ).items )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, item.reward.amount );
            }
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( merchants ) )
        {
            for ( MerchantItemData item : this.merchants.get( tempKey ).items )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, item.reward.value );
            }
        }

        out.endNested();

        out.endNested();

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( merchants ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.merchants.get( tempKey ).refreshCount );
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( merchants ) )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, this.merchants.get( tempKey ).nextRefresh );
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( merchants ) )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, this.merchants.get( tempKey ).expireTime );
        }

        out.write( 2 << 3 );
        for ( MerchantType tempKey : (java.util.List<MerchantType>) tempMap61.get( merchants ) )
        {
            com.prirevik.common.serial.GameHelper.writeBool( out, this.merchants.get( tempKey ).visible );
        }

        out.endNested();


        out.write( 2 << 3 );

        out.beginNested();
        com.prirevik.common.serial.GameHelper.writeInt( out, this.campaignLevels.size() );

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.CampaignLevelStatus status : this.campaignLevels )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, status.chapter );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.CampaignLevelStatus status : this.campaignLevels )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, status.level );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.CampaignLevelStatus status : this.campaignLevels )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, status.stars );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.CampaignLevelStatus status : this.campaignLevels )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, status.attempts );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.CampaignLevelStatus status : this.campaignLevels )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, status.wins );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.CampaignLevelStatus status : this.campaignLevels )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, status.lastPlayed );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.CampaignLevelStatus status : this.campaignLevels )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, status.difficulty.ordinal() );
        }

        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.count );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.globalMailData.size() );
        java.util.Map tempMap74 = new java.util.HashMap();
        tempMap74.put( globalMailData, new java.util.ArrayList() );
        for ( java.lang.Long tempKey : this.globalMailData.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, tempKey );
            ( (java.util.List) tempMap74.get( globalMailData ) ).add( tempKey );
        }
        out.beginNested();

        out.write( 2 << 3 );
        for ( java.lang.Long tempKey : (java.util.List<java.lang.Long>) tempMap74.get( globalMailData ) )
        {
            com.prirevik.common.serial.GameHelper.writeBool( out, this.globalMailData.get( tempKey ).read );
        }

        out.write( 2 << 3 );
        for ( java.lang.Long tempKey : (java.util.List<java.lang.Long>) tempMap74.get( globalMailData ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.globalMailData.get( tempKey ).state );
        }

        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.indexCounts.size() );
        java.util.Map tempMap76 = new java.util.HashMap();
        tempMap76.put( indexCounts, new java.util.ArrayList() );
        for ( java.lang.Integer tempKey : this.indexCounts.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey );
            ( (java.util.List) tempMap76.get( indexCounts ) ).add( tempKey );
        }
        for ( java.lang.Integer tempKey : (java.util.List<java.lang.Integer>) tempMap76.get( indexCounts ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.indexCounts.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.indexValues.size() );
        java.util.Map tempMap77 = new java.util.HashMap();
        tempMap77.put( indexValues, new java.util.ArrayList() );
        for ( java.lang.Integer tempKey : this.indexValues.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey );
            ( (java.util.List) tempMap77.get( indexValues ) ).add( tempKey );
        }
        for ( java.lang.Integer tempKey : (java.util.List<java.lang.Integer>) tempMap77.get( indexValues ) )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, this.indexValues.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.characterCounts.size() );
        java.util.Map tempMap80 = new java.util.HashMap();
        tempMap80.put( characterCounts, new java.util.ArrayList() );
        for ( CharacterType tempKey : this.characterCounts.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap80.get( characterCounts ) ).add( tempKey );
        }
        for ( CharacterType tempKey : (java.util.List<CharacterType>) tempMap80.get( characterCounts ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.characterCounts.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.durations.size() );
        java.util.Map tempMap82 = new java.util.HashMap();
        tempMap82.put( durations, new java.util.ArrayList() );
        for ( com.prirevik.voxelgo.network.messages.DurationKind tempKey : this.durations.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap82.get( durations ) ).add( tempKey );
        }
        for ( com.prirevik.voxelgo.network.messages.DurationKind tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.DurationKind>) tempMap82.get( durations ) )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, this.durations.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.level );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.extraIds.size() );
        for ( java.lang.Long data : this.extraIds )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, data );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.namedStats.size() );
        java.util.Map tempMap87 = new java.util.HashMap();
        tempMap87.put( namedStats, new java.util.ArrayList() );
        for ( java.lang.String tempKey : this.namedStats.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, tempKey );
            ( (java.util.List) tempMap87.get( namedStats ) ).add( tempKey );
        }
        for ( java.lang.String tempKey : (java.util.List<java.lang.String>) tempMap87.get( namedStats ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.namedStats.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.rewardClaimStates.size() );
        java.util.Map tempMap88 = new java.util.HashMap();
        tempMap88.put( rewardClaimStates, new java.util.ArrayList() );
        for ( java.lang.Integer tempKey : this.rewardClaimStates.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey );
            ( (java.util.List) tempMap88.get( rewardClaimStates ) ).add( tempKey );
        }
        for ( java.lang.Integer tempKey : (java.util.List<java.lang.Integer>) tempMap88.get( rewardClaimStates ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.rewardClaimStates.get( tempKey ).ordinal() );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.indices.size() );
        for ( java.lang.Integer data : this.indices )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, data );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeLong( out, this.serial );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.names.size() );
        for ( java.lang.String data : this.names )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, data );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.indexTotals.size() );
        java.util.Map tempMap94 = new java.util.HashMap();
        tempMap94.put( indexTotals, new java.util.ArrayList() );
        for ( java.lang.Integer tempKey : this.indexTotals.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey );
            ( (java.util.List) tempMap94.get( indexTotals ) ).add( tempKey );
        }
        for ( java.lang.Integer tempKey : (java.util.List<java.lang.Integer>) tempMap94.get( indexTotals ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.indexTotals.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.pendingIds.size() );
        for ( java.lang.Long data : this.pendingIds )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, data );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.itemFactors.size() );
        java.util.Map tempMap96 = new java.util.HashMap();
        tempMap96.put( itemFactors, new java.util.ArrayList() );
        for ( ItemType tempKey : this.itemFactors.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap96.get( itemFactors ) ).add( tempKey );
        }
        for ( ItemType tempKey : (java.util.List<ItemType>) tempMap96.get( itemFactors ) )
        {
            com.prirevik.common.serial.GameHelper.writeFloat( out, this.itemFactors.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.navigationFlags.size() );
        java.util.Map tempMap97 = new java.util.HashMap();
        tempMap97.put( navigationFlags, new java.util.ArrayList() );
        for ( NavigationTarget tempKey : this.navigationFlags.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap97.get( navigationFlags ) ).add( tempKey );
        }
        for ( NavigationTarget tempKey : (java.util.List<NavigationTarget>) tempMap97.get( navigationFlags ) )
        {
            com.prirevik.common.serial.GameHelper.writeBool( out, this.navigationFlags.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeBool( out, this.active );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.recentIds.size() );
        for ( java.lang.Long data : this.recentIds )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, data );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.labels.size() );
        for ( java.lang.String data : this.labels )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, data );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.idTotals.size() );
        java.util.Map tempMap102 = new java.util.HashMap();
        tempMap102.put( idTotals, new java.util.ArrayList() );
        for ( java.lang.Long tempKey : this.idTotals.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, tempKey );
            ( (java.util.List) tempMap102.get( idTotals ) ).add( tempKey );
        }
        for ( java.lang.Long tempKey : (java.util.List<java.lang.Long>) tempMap102.get( idTotals ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.idTotals.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.lootTimes.size() );
        java.util.Map tempMap103 = new java.util.HashMap();
        tempMap103.put( lootTimes, new java.util.ArrayList() );
        for ( LootSource tempKey : this.lootTimes.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap103.get( lootTimes ) ).add( tempKey );
        }
        for ( LootSource tempKey : (java.util.List<LootSource>) tempMap103.get( lootTimes ) )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, this.lootTimes.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.idScores.size() );
        java.util.Map tempMap104 = new java.util.HashMap();
        tempMap104.put( idScores, new java.util.ArrayList() );
        for ( java.lang.Long tempKey : this.idScores.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeLong( out, tempKey );
            ( (java.util.List) tempMap104.get( idScores ) ).add( tempKey );
        }
        for ( java.lang.Long tempKey : (java.util.List<java.lang.Long>) tempMap104.get( idScores ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.idScores.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.battleCounts.size() );
        java.util.Map tempMap105 = new java.util.HashMap();
        tempMap105.put( battleCounts, new java.util.ArrayList() );
        for ( BattleType tempKey : this.battleCounts.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap105.get( battleCounts ) ).add( tempKey );
        }
        for ( BattleType tempKey : (java.util.List<BattleType>) tempMap105.get( battleCounts ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.battleCounts.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.namedTallies.size() );
        java.util.Map tempMap106 = new java.util.HashMap();
        tempMap106.put( namedTallies, new java.util.ArrayList() );
        for ( java.lang.String tempKey : this.namedTallies.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeString( out, tempKey );
            ( (java.util.List) tempMap106.get( namedTallies ) ).add( tempKey );
        }
        for ( java.lang.String tempKey : (java.util.List<java.lang.String>) tempMap106.get( namedTallies ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.namedTallies.get( tempKey ) );
        }


        out.write( 2 << 3 );

        out.beginNested();
        this.avatar.writeFields( out );

        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.note );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.items.size() );
        for ( ItemType data : this.items )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, data.ordinal() );
        }


        out.write( 2 << 3 );

        out.beginNested();
        this.arenaPromotion.writeFields( out );

        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeLong( out, this.total );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.modeBattleCounts.size() );
        java.util.Map tempMap111 = new java.util.HashMap();
        tempMap111.put( modeBattleCounts, new java.util.ArrayList() );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : this.modeBattleCounts.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap111.get( modeBattleCounts ) ).add( tempKey );
        }
        out.beginNested();

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap111.get( modeBattleCounts ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.modeBattleCounts.get( tempKey ).wins );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap111.get( modeBattleCounts ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.modeBattleCounts.get( tempKey ).losses );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap111.get( modeBattleCounts ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.modeBattleCounts.get( tempKey ).draws );
        }

        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.adaptiveDifficulty.size() );
        java.util.Map tempMap114 = new java.util.HashMap();
        tempMap114.put( adaptiveDifficulty, new java.util.ArrayList() );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : this.adaptiveDifficulty.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap114.get( adaptiveDifficulty ) ).add( tempKey );
        }
        out.beginNested();

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap114.get( adaptiveDifficulty ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.adaptiveDifficulty.get( tempKey ).difficulty );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap114.get( adaptiveDifficulty ) )
        {
            com.prirevik.voxelgo.network.messages.AdaptiveDifficultyContainer tempValue = this.adaptiveDifficulty.get( tempKey );
            com.prirevik.common.serial.GameHelper.writeInt( out, tempValue.previousResults.size() );
            for ( java.lang.Integer message : tempValue.previousResults )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, message );
            }
        }

        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.badges.size() );
        java.util.Map tempMap117 = new java.util.HashMap();
        tempMap117.put( badges, new java.util.ArrayList() );
        for ( com.prirevik.voxelgo.network.messages.BadgeKind tempKey : this.badges.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap117.get( badges ) ).add( tempKey );
        }
        out.beginNested();

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BadgeKind tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BadgeKind>) tempMap117.get( badges ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.badges.get( tempKey ).level );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BadgeKind tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BadgeKind>) tempMap117.get( badges ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.badges.get( tempKey ).progress );
        }

        out.endNested();


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.caption );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.mercenaries.size() );
        java.util.Map tempMap119 = new java.util.HashMap();
        tempMap119.put( mercenaries, new java.util.ArrayList() );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : this.mercenaries.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey.ordinal() );
            ( (java.util.List) tempMap119.get( mercenaries ) ).add( tempKey );
        }
        out.beginNested();

        out.write( 2 << 3 );

        out.beginNested();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, this.mercenaries.get( tempKey ).mercenaries.size() );
        }

        out.write( 2 << 3 );

        out.beginNested();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            com.prirevik.voxelgo.network.messages.MercenaryContainer tempValue = this.mercenaries.get( tempKey );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.hero.type.ordinal() );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.hero.tier.ordinal() );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.hero.state.ordinal() );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.hero.level );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.hero.experience );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.hero.slot );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.hero.rank );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.hero.score );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.hero.bonus );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.hero.rarityValues.size() );
            }
        }
        java.util.Map tempMap131 = new java.util.HashMap();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                tempMap131.put( mercenary.hero.rarityValues, new java.util.ArrayList() );
                for ( Rarity tempKey2 : mercenary.hero.rarityValues.keySet() )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, tempKey2.ordinal() );
                    ( (java.util.List) tempMap131.get( mercenary.hero.rarityValues ) ).add( tempKey2 );
                }
            }
        }
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                for ( Rarity tempKey3 : (java.util.List<Rarity>) tempMap131.get( mercenary.hero.rarityValues ) )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.hero.rarityValues.get( tempKey3 ) );
                }
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.hero.starLevels.size() );
            }
        }
        java.util.Map tempMap134 = new java.util.HashMap();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                tempMap134.put( mercenary.hero.starLevels, new java.util.ArrayList() );
                for ( StarLevel tempKey2 : mercenary.hero.starLevels.keySet() )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, tempKey2.ordinal() );
                    ( (java.util.List) tempMap134.get( mercenary.hero.starLevels ) ).add( tempKey2 );
                }
            }
        }
        out.beginNested();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            com.prirevik.voxelgo.network.messages.MercenaryContainer tempValue = this.mercenaries.get( tempKey );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                for ( StarLevel tempKey2 : (java.util.List<StarLevel>) tempMap134.get( mercenary.hero.starLevels ) )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.hero.starLevels.get( tempKey2 ).kind.ordinal() );
                }
            }
        }
        out.endNested();

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.hero.battleData.size() );
            }
        }
        java.util.Map tempMap138 = new java.util.HashMap();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                tempMap138.put( mercenary.hero.battleData, new java.util.ArrayList() );
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : mercenary.hero.battleData.keySet() )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, tempKey2.ordinal() );
                    ( (java.util.List) tempMap138.get( mercenary.hero.battleData ) ).add( tempKey2 );
                }
            }
        }
        out.beginNested();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            com.prirevik.voxelgo.network.messages.MercenaryContainer tempValue = this.mercenaries.get( tempKey );
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap138.get( mercenary.hero.battleData ) )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.hero.battleData.get( tempKey2 ).count );
                }
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap138.get( mercenary.hero.battleData ) )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.hero.battleData.get( tempKey2 ).total );
                }
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap138.get( mercenary.hero.battleData ) )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.hero.battleData.get( tempKey2 ).traits.size() );
                }
            }
        }
        java.util.Map tempMap141 = new java.util.HashMap();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap138.get( mercenary.hero.battleData ) )
                {
                    com.prirevik.voxelgo.network.messages.Badge tempValue2 = mercenary.hero.battleData.get( tempKey2 );
                    tempMap141.put( tempValue2.traits, new java.util.ArrayList() );
                    for ( EffectType tempKey3 : tempValue2.traits.keySet() )
                    {
                        com.prirevik.common.serial.GameHelper.writeInt( out, tempKey3.ordinal() );
                        ( (java.util.List) tempMap141.get( tempValue2.traits ) ).add( tempKey3 );
                    }
                }
            }
        }
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap138.get( mercenary.hero.battleData ) )
                {
                    com.prirevik.voxelgo.network.messages.Badge tempValue2 = mercenary.hero.battleData.get( tempKey2 );
                    for ( EffectType tempKey3 : (java.util.List<EffectType>) tempMap141.get( tempValue2.traits ) )
                    {
                        com.prirevik.common.serial.GameHelper.writeInt( out, tempValue2.traits.get( tempKey3 ) );
                    }
                }
            }
        }
        out.endNested();
        out.endNested();

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeLong( out, mercenary.ownerId );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeString( out, mercenary.ownerName );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeLong( out, mercenary.hireTime );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.cooldowns.size() );
            }
        }
        java.util.Map tempMap147 = new java.util.HashMap();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                tempMap147.put( mercenary.cooldowns, new java.util.ArrayList() );
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : mercenary.cooldowns.keySet() )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, tempKey2.ordinal() );
                    ( (java.util.List) tempMap147.get( mercenary.cooldowns ) ).add( tempKey2 );
                }
            }
        }
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey3 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap147.get( mercenary.cooldowns ) )
                {
                    com.prirevik.common.serial.GameHelper.writeLong( out, mercenary.cooldowns.get( tempKey3 ) );
                }
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.uses.size() );
            }
        }
        java.util.Map tempMap151 = new java.util.HashMap();
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                tempMap151.put( mercenary.uses, new java.util.ArrayList() );
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : mercenary.uses.keySet() )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, tempKey2.ordinal() );
                    ( (java.util.List) tempMap151.get( mercenary.uses ) ).add( tempKey2 );
                }
            }
        }
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey2 : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap151.get( mercenary.uses ) )
                {
                    com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.uses.get( tempKey2 ) );
                }
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeLong( out, mercenary.guildId );
            }
        }

        out.write( 2 << 3 );
        for ( com.prirevik.voxelgo.network.messages.BattleMode tempKey : (java.util.List<com.prirevik.voxelgo.network.messages.BattleMode>) tempMap119.get( mercenaries ) )
        {
            for ( com.prirevik.voxelgo.network.messages.MercenaryHeroData mercenary : this.mercenaries.get( tempKey ).mercenaries )
            {
                com.prirevik.common.serial.GameHelper.writeInt( out, mercenary.power );
            }
        }

        out.endNested();
        out.endNested();

        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeLong( out, this.elapsed );

        // an extra marker byte precedes the next field's tag
        out.write( 4 << 3 );
        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeFloat( out, this.ratio );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.amount );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.info );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeLong( out, this.startTime );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeLong( out, this.endTime );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.indexFlags.size() );
        java.util.Map tempMap158 = new java.util.HashMap();
        tempMap158.put( indexFlags, new java.util.ArrayList() );
        for ( java.lang.Integer tempKey : this.indexFlags.keySet() )
        {
            com.prirevik.common.serial.GameHelper.writeInt( out, tempKey );
            ( (java.util.List) tempMap158.get( indexFlags ) ).add( tempKey );
        }
        for ( java.lang.Integer tempKey : (java.util.List<java.lang.Integer>) tempMap158.get( indexFlags ) )
        {
            com.prirevik.common.serial.GameHelper.writeBool( out, this.indexFlags.get( tempKey ) );
        }


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.mode.ordinal() );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeInt( out, this.rank );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeFloat( out, this.factor );


        out.write( 2 << 3 );
        com.prirevik.common.serial.GameHelper.writeString( out, this.detail );

    }}
