/*
 * Carries a map from long contest ids to ContestData and converts it to and from two wire forms.
 * The ByteSource constructor picks the form from the first byte: 0x2a followed by three zero bytes
 * leads to readFull, which reads a count and then each key followed by that value's own full form,
 * while 0x2b leads to readContests, which reads a compact columnar form. writeFull and
 * writeCompact produce the matching forms. The compact form writes every key first and then one
 * column per ContestData field in that same key order, so the reader pairs the i-th entry of each
 * column with the i-th key. The nested ContestExtraData fields, including three int-to-int task
 * maps, are flattened into columns the same way inside a second nested block.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The contests field starts as an empty HashMap in both constructors and is replaced, not cleared,
 * by each read path, so a reference taken before a read does not see the new entries.
 */
public class AllContestData extends Message
{

    // Fields
    public Map<Long, ContestData> contests;

    // Default constructor
    public AllContestData()
    {
        super( "AllContestData1" );
        // An empty map rather than null, so a freshly built message can be written at once and
        // puts a zero entry count on the wire.
        this.contests = new HashMap<Long, ContestData>( 0 );
    }

    // Constructor taking ByteSource
    public AllContestData( ByteSource input ) throws IOException
    {
        super( "AllContestData1", input );
        // Set before any parsing so that every early exit below leaves an empty map rather than
        // null.
        this.contests = new HashMap<Long, ContestData>( 0 );

        // Empty input counts as a version 1 message with no contests.
        if ( input.available() == 0 )
        {
            setVersion( ProtocolVersion.V1 );
        }
        else
        {
            // The first byte selects the encoding: 0x2a for the full form, 0x2b for the compact
            // form, and any other value is rejected with the byte in the message.
            int firstByte = input.read();
            if ( firstByte == 0x2a )
            {
                // grunt 1
                if ( input.read() == 0x0 && input.read() == 0x0 && input.read() == 0x0 )
                {
                    // Only when all three bytes after 0x2a are zero is anything more read; &&
                    // stops at the first nonzero byte, and in that case contests stays empty and
                    // no version is set here.
                    setVersion( ProtocolVersion.V1 );
                    // Passing true stops readFull from reading its own leading marker int, because
                    // the header bytes were already consumed above.
                    readFull( input, true );
                }
            }
            else
                if ( firstByte == 0x2b )
                {
                    // grunt
                    if ( !readContests( input ) )
                    {
                        // False means an END field type stopped the compact read; the constructor
                        // ends with whatever readContests left in contests.
                        return;
                    }
                }
                else
                {
                    // bad grunt
                    throw new RuntimeException( "Incompatable grunt version '" + firstByte + "'" );
                }
        }
    }

    // Read methods
    private boolean readContests( ByteSource input ) throws IOException
    {
        // Returns true when the stream ends before the map field, leaving contests as it was.
        // Returns false as soon as an END field type appears at any level, and because the map is
        // filled only at the very end, an END anywhere discards every key and value read so far.
        if ( input.available() == 0 )
        {
            return true;
        }

        // Keys and values are collected into separate lists and zipped into the map only after
        // every column has been read.
        List<Long> contestsKeyList = null;
        List<ContestData> contestsValList = null;
        List<Integer> contestsEntryCount = new ArrayList<Integer>();
        // The result of readFieldType minus one indexes GruntFieldType; only VALUE carries the
        // map, END aborts, and any other type skips the map entirely and still returns true.
        switch ( GruntFieldType.values()[readFieldType( 0x10, input ) - 1] )
        {
            case VALUE:
            {
                List<List<Long>> __contestsKey = new ArrayList<List<Long>>();
                // The map is replaced here, so an abort from this point on leaves contests empty
                // even if it held entries before.
                this.contests = new HashMap<Long, ContestData>( 0 );
                // One entry count governs every column below; for example a count of 3 means 3
                // keys here and then 3 values in each later column.
                contestsEntryCount.add( GameHelper.readSize( input ) );
                __contestsKey.add( new ArrayList<Long>() );
                for ( int i0 = 0, i1 = contestsEntryCount.get( 0 ); i0 < i1; i0++ )
                {
                    // All keys are read back to back before any value, matching writeCompact,
                    // which writes the whole key run first.
                    Long v = GameHelper.readLong( input );
                    __contestsKey.get( 0 ).add( v );

                }
                List<List<ContestData>> __contestsVal = new ArrayList<List<ContestData>>();
                // Values live in a nested block that is opened before the per-field columns and
                // closed after the last one.
                input.beginNested();
                __contestsVal.add( new ArrayList<ContestData>() );
                for ( int i0 = 0, i1 = contestsEntryCount.get( 0 ); i0 < i1; i0++ )
                {
                    // Each value starts as a default ContestData, so a column missing from the
                    // stream leaves that field at its default for every contest.
                    ContestData v = new ContestData();
                    __contestsVal.get( 0 ).add( v );

                }
                // Each column is optional: once input runs out, this field and every later one
                // keep their defaults.
                if ( !(input.available() == 0) )
                {
                    switch ( GruntFieldType.values()[readFieldType( 0x10, input ) - 1] )
                    {
                        case VALUE:
                        {
                            // Values are assigned in list order, which is key-read order, so the
                            // writer must emit this column in the same order as the keys.
                            for ( Iterator<ContestData> iterator = __contestsVal.get( 0 ).iterator(); iterator.hasNext(); )
                                iterator.next().points = (long) GameHelper.readLong( input );

                            break;
                        }
                        case END:
                            return false;
                        default:
                            break;
                    }
                }
                if ( !(input.available() == 0) )
                {
                    switch ( GruntFieldType.values()[readFieldType( 0x10, input ) - 1] )
                    {
                        case VALUE:
                        {
                            // Same column layout as points: one int per contest, in key order.
                            for ( Iterator<ContestData> iterator = __contestsVal.get( 0 ).iterator(); iterator.hasNext(); )
                                iterator.next().rank = (int) GameHelper.readInt( input );

                            break;
                        }
                        case END:
                            return false;
                        default:
                            break;
                    }
                }
                if ( !(input.available() == 0) )
                {
                    switch ( GruntFieldType.values()[readFieldType( 0x10, input ) - 1] )
                    {
                        case VALUE:
                        {
                            // Same column layout: one int per contest, in key order.
                            for ( Iterator<ContestData> iterator = __contestsVal.get( 0 ).iterator(); iterator.hasNext(); )
                                iterator.next().totalPlayers = (int) GameHelper.readInt( input );

                            break;
                        }
                        case END:
                            return false;
                        default:
                            break;
                    }
                }
                if ( !(input.available() == 0) )
                {
                    switch ( GruntFieldType.values()[readFieldType( 0x10, input ) - 1] )
                    {
                        case VALUE:
                        {
                            // extraData has its own nested block, and every contest gets a fresh
                            // ContestExtraData before any of its columns, so extraData is non-null
                            // after this case even when the block holds no columns.
                            input.beginNested();
                            for ( Iterator<ContestData> iterator = __contestsVal.get( 0 ).iterator(); iterator.hasNext(); )
                                iterator.next().extraData = new ContestExtraData();

                            if ( !(input.available() == 0) )
                            {
                                switch ( GruntFieldType.values()[readFieldType( 0x10, input ) - 1] )
                                {
                                    case VALUE:
                                    {
                                        // Each task map is stored as three runs: one size per
                                        // contest, then all keys contest by contest, then all
                                        // values contest by contest. For example, sizes [2, 0, 1]
                                        // mean the key run holds 2 ints for the first contest,
                                        // none for the second and 1 for the third, and the value
                                        // run is split the same way.
                                        List<Integer> completionSizes = new ArrayList<Integer>();
                                        for ( Iterator<ContestData> iterator = __contestsVal.get( 0 ).iterator(); iterator.hasNext(); )
                                        {
                                            ContestData contest = iterator.next();
                                            // The map is created here for every contest, so a
                                            // contest whose size is 0 ends with an empty map, not
                                            // null.
                                            contest.extraData.taskCompletionCount = new HashMap<Integer, Integer>( 0 );
                                            completionSizes.add( GameHelper.readSize( input ) );
                                        }

                                        List<List<Integer>> completionKeys = new ArrayList<List<Integer>>();
                                        // keyIndex advances in step with the contest iterator, so
                                        // each contest reads exactly the number of keys given by
                                        // its own size.
                                        int keyIndex = 0;
                                        for ( Iterator<ContestData> iterator = __contestsVal.get( 0 ).iterator(); iterator.hasNext(); )
                                        {
                                            ContestData contest = iterator.next();
                                            completionKeys.add( new ArrayList<Integer>() );
                                            for ( int i0 = 0, i1 = completionSizes.get( keyIndex ); i0 < i1; i0++ )
                                            {
                                                Integer v = GameHelper.readInt( input );
                                                completionKeys.get( keyIndex ).add( v );

                                            }

                                            ++keyIndex;
                                        }

                                        List<List<Integer>> completionValues = new ArrayList<List<Integer>>();
                                        // The value run is split by the same sizes as the key run,
                                        // so both lists for a contest end up the same length.
                                        int valueIndex = 0;
                                        for ( Iterator<ContestData> iterator = __contestsVal.get( 0 ).iterator(); iterator.hasNext(); )
                                        {
                                            ContestData contest = iterator.next();
                                            completionValues.add( new ArrayList<Integer>() );
                                            for ( int i0 = 0, i1 = completionSizes.get( valueIndex ); i0 < i1; i0++ )
                                            {
                                                Integer v = GameHelper.readInt( input );
                                                completionValues.get( valueIndex ).add( v );

                                            }

                                            ++valueIndex;
                                        }

                                        // Pairs the i-th key with the i-th value for each contest;
                                        // a repeated key keeps the later value because HashMap.put
                                        // overwrites.
                                        int completionIndex = 0;
                                        for ( Iterator<ContestData> iterator = __contestsVal.get( 0 ).iterator(); iterator.hasNext(); )
                                        {
                                            ContestData contest = iterator.next();
                                            List<Integer> keys = completionKeys.get( completionIndex );
                                            List<Integer> values = completionValues.get( completionIndex );
                                            for ( int i0 = 0, i1 = completionSizes.get( completionIndex ); i0 < i1; i0++ )
                                            {
                                                contest.extraData.taskCompletionCount.put( (Integer) keys.get( i0 ), (Integer) values.get( i0 ) );
                                            }

                                            ++completionIndex;
                                        }

                                        break;
                                    }
                                    case END:
                                        return false;
                                    default:
                                        break;
                                }
                            }
                            if ( !(input.available() == 0) )
                            {
                                switch ( GruntFieldType.values()[readFieldType( 0x10, input ) - 1] )
                                {
                                    case VALUE:
                                    {
                                        // Same size, key and value run layout as the completion
                                        // counts, applied to taskPartialCount.
                                        List<Integer> partialSizes = new ArrayList<Integer>();
                                        for ( Iterator<ContestData> iterator = __contestsVal.get( 0 ).iterator(); iterator.hasNext(); )
                                        {
                                            ContestData contest = iterator.next();
                                            contest.extraData.taskPartialCount = new HashMap<Integer, Integer>( 0 );
                                            partialSizes.add( GameHelper.readSize( input ) );
                                        }

                                        List<List<Integer>> partialKeys = new ArrayList<List<Integer>>();
                                        int keyIndex = 0;
                                        for ( Iterator<ContestData> iterator = __contestsVal.get( 0 ).iterator(); iterator.hasNext(); )
                                        {
                                            ContestData contest = iterator.next();
                                            partialKeys.add( new ArrayList<Integer>() );
                                            for ( int i0 = 0, i1 = partialSizes.get( keyIndex ); i0 < i1; i0++ )
                                            {
                                                Integer v = GameHelper.readInt( input );
                                                partialKeys.get( keyIndex ).add( v );

                                            }

                                            ++keyIndex;
                                        }

                                        List<List<Integer>> partialValues = new ArrayList<List<Integer>>();
                                        int valueIndex = 0;
                                        for ( Iterator<ContestData> iterator = __contestsVal.get( 0 ).iterator(); iterator.hasNext(); )
                                        {
                                            ContestData contest = iterator.next();
                                            partialValues.add( new ArrayList<Integer>() );
                                            for ( int i0 = 0, i1 = partialSizes.get( valueIndex ); i0 < i1; i0++ )
                                            {
                                                Integer v = GameHelper.readInt( input );
                                                partialValues.get( valueIndex ).add( v );

                                            }

                                            ++valueIndex;
                                        }

                                        // Zips the partial keys and values by position, as for the
                                        // completion counts.
                                        int partialIndex = 0;
                                        for ( Iterator<ContestData> iterator = __contestsVal.get( 0 ).iterator(); iterator.hasNext(); )
                                        {
                                            ContestData contest = iterator.next();
                                            List<Integer> keys = partialKeys.get( partialIndex );
                                            List<Integer> values = partialValues.get( partialIndex );
                                            for ( int i0 = 0, i1 = partialSizes.get( partialIndex ); i0 < i1; i0++ )
                                            {
                                                contest.extraData.taskPartialCount.put( (Integer) keys.get( i0 ), (Integer) values.get( i0 ) );
                                            }

                                            ++partialIndex;
                                        }

                                        break;
                                    }
                                    case END:
                                        return false;
                                    default:
                                        break;
                                }
                            }
                            if ( !(input.available() == 0) )
                            {
                                switch ( GruntFieldType.values()[readFieldType( 0x10, input ) - 1] )
                                {
                                    case VALUE:
                                    {
                                        // Same size, key and value run layout again, applied to
                                        // taskDailyCompletionCount.
                                        List<Integer> dailySizes = new ArrayList<Integer>();
                                        for ( Iterator<ContestData> iterator = __contestsVal.get( 0 ).iterator(); iterator.hasNext(); )
                                        {
                                            ContestData contest = iterator.next();
                                            contest.extraData.taskDailyCompletionCount = new HashMap<Integer, Integer>( 0 );
                                            dailySizes.add( GameHelper.readSize( input ) );
                                        }

                                        List<List<Integer>> dailyKeys = new ArrayList<List<Integer>>();
                                        int keyIndex = 0;
                                        for ( Iterator<ContestData> iterator = __contestsVal.get( 0 ).iterator(); iterator.hasNext(); )
                                        {
                                            ContestData contest = iterator.next();
                                            dailyKeys.add( new ArrayList<Integer>() );
                                            for ( int i0 = 0, i1 = dailySizes.get( keyIndex ); i0 < i1; i0++ )
                                            {
                                                Integer v = GameHelper.readInt( input );
                                                dailyKeys.get( keyIndex ).add( v );

                                            }

                                            ++keyIndex;
                                        }

                                        List<List<Integer>> dailyValues = new ArrayList<List<Integer>>();
                                        int valueIndex = 0;
                                        for ( Iterator<ContestData> iterator = __contestsVal.get( 0 ).iterator(); iterator.hasNext(); )
                                        {
                                            ContestData contest = iterator.next();
                                            dailyValues.add( new ArrayList<Integer>() );
                                            for ( int i0 = 0, i1 = dailySizes.get( valueIndex ); i0 < i1; i0++ )
                                            {
                                                Integer v = GameHelper.readInt( input );
                                                dailyValues.get( valueIndex ).add( v );

                                            }

                                            ++valueIndex;
                                        }

                                        // Zips the daily keys and values by position, as for the
                                        // other two maps.
                                        int dailyIndex = 0;
                                        for ( Iterator<ContestData> iterator = __contestsVal.get( 0 ).iterator(); iterator.hasNext(); )
                                        {
                                            ContestData contest = iterator.next();
                                            List<Integer> keys = dailyKeys.get( dailyIndex );
                                            List<Integer> values = dailyValues.get( dailyIndex );
                                            for ( int i0 = 0, i1 = dailySizes.get( dailyIndex ); i0 < i1; i0++ )
                                            {
                                                contest.extraData.taskDailyCompletionCount.put( (Integer) keys.get( i0 ), (Integer) values.get( i0 ) );
                                            }

                                            ++dailyIndex;
                                        }

                                        break;
                                    }
                                    case END:
                                        return false;
                                    default:
                                        break;
                                }
                            }
                            if ( !(input.available() == 0) )
                            {
                                switch ( GruntFieldType.values()[readFieldType( 0x10, input ) - 1] )
                                {
                                    case VALUE:
                                    {
                                        // One long per contest, in key order.
                                        for ( Iterator<ContestData> iterator = __contestsVal.get( 0 ).iterator(); iterator.hasNext(); )
                                            iterator.next().extraData.lastDailyResetTime = (long) GameHelper.readLong( input );

                                        break;
                                    }
                                    case END:
                                        return false;
                                    default:
                                        break;
                                }
                            }
                            // Closes the extraData block opened when this column began.
                            input.endNested();
                            break;
                        }
                        case END:
                            return false;
                        default:
                            break;
                    }
                }
                // Closes the outer values block; only after this are the key and value lists
                // paired into the map.
                input.endNested();
                contestsKeyList = __contestsKey.get( 0 );
                contestsValList = __contestsVal.get( 0 );
                // Entries are put in key-read order; a duplicate key keeps the later value, so the
                // map can end up smaller than the entry count.
                for ( int i0 = 0, i1 = contestsEntryCount.get( 0 ); i0 < i1; i0++ )
                {
                    // Build map
                    contests.put( (Long) contestsKeyList.get( i0 ), contestsValList.get( i0 ) );
                }

                break;
            }
            // END in place of the map field returns false and leaves contests as it was before
            // this call.
            case END:
                return false;
            // Any other field type leaves contests unchanged and still reports success.
            default:
                break;
        }
        return true;
    }

    /**
     * Reads the full form: an optional leading marker int, an entry count, then that many pairs of
     * a long key and a ContestData in its own full form. With skipFirstByteCheck false, empty
     * input or a marker other than 0x2a reads nothing further and leaves contests unchanged.
     */
    public final void readFull( ByteSource input, boolean skipFirstByteCheck ) throws IOException
    {
        if ( skipFirstByteCheck || (input.available() != 0 && GameHelper.readInt( input ) == 0x2a) )
        {
            int entryCount = GameHelper.readInt( input );
            // Initial capacity is capped by the bytes still available and floored at zero, so a
            // large or negative count cannot request a huge or invalid table; for example, a count
            // of 1000 with 40 bytes left gives capacity 40, and a count of -5 gives 0 and the loop
            // below runs zero times.
            this.contests = new HashMap<Long, ContestData>( Math.max( 0, (int) Math.min( entryCount, input.available() ) ) );
            for ( int i0 = 0; i0 < entryCount; i0++ )
            {
                // Set up map key
                Long key = (Long) GameHelper.readLong( input );
                // Set up map value
                ContestData value = new ContestData();
                // Each value reads itself straight after its key, so keys and values alternate on
                // the wire, unlike the compact form.
                value.readFull( input, false );
                // Build map
                this.contests.put( key, value );
            }

        }
    }

    // Public write methods
    @Override
    public final void writeCompact( GruntOutputStream output ) throws IOException
    {
        // A 0x10 byte precedes the map and each later column, one per field the reader checks with
        // readFieldType.
        output.write( 0x10 );
        // The entry count written here is the number of keys, and the number of values, the reader
        // expects in every column.
        GameHelper.writeInt( output, this.contests.size() );
        Map<Object, List<Object>> contestsMap = new HashMap<Object, List<Object>>();
        // Keys are recorded in the order written so every later column follows exactly that order,
        // which is how the reader pairs each value with its key.
        contestsMap.put( this.contests, new ArrayList<Object>() );
        for ( Long contestsHelper : this.contests.keySet() )
        {
            GameHelper.writeLong( output, contestsHelper );
            contestsMap.get( this.contests ).add( contestsHelper );
        }

        // Opens the values block; it and the extraData block opened further down are closed
        // together at the end, matching the reader's two endNested calls.
        output.beginNested();
        output.write( 0x10 );
        for ( Object contestsHelper : contestsMap.get( this.contests ) )
        {
            // Every value in contests must be non-null, or this lookup throws
            // NullPointerException.
            GameHelper.writeLong( output, this.contests.get( contestsHelper ).points );
        }

        output.write( 0x10 );
        for ( Object contestsHelper : contestsMap.get( this.contests ) )
        {
            GameHelper.writeInt( output, this.contests.get( contestsHelper ).rank );
        }

        output.write( 0x10 );
        for ( Object contestsHelper : contestsMap.get( this.contests ) )
        {
            GameHelper.writeInt( output, this.contests.get( contestsHelper ).totalPlayers );
        }

        // This marker stands for the whole extraData field; the nested block that follows holds
        // its four columns.
        output.write( 0x10 );
        output.beginNested();
        output.write( 0x10 );
        for ( Object contestsHelper : contestsMap.get( this.contests ) )
        {
            // Every contest's extraData and its three task maps must be non-null here; the sizes
            // for all contests come first, as readContests expects.
            GameHelper.writeInt( output, this.contests.get( contestsHelper ).extraData.taskCompletionCount.size() );
        }

        // Keyed by identity, so each contest's map gets its own key list even when two contests
        // hold maps equal in content.
        Map<Object, List<Object>> taskCompletionCountMap = new IdentityHashMap<Object, List<Object>>();
        for ( Object contestsHelper : contestsMap.get( this.contests ) )
        {
            ContestData _contests = this.contests.get( contestsHelper );
            taskCompletionCountMap.put( _contests.extraData.taskCompletionCount, new ArrayList<Object>() );
            for ( Integer extraDataHelper : _contests.extraData.taskCompletionCount.keySet() )
            {
                // Keys are written and recorded together so the value loop below emits values in
                // the same order as these keys.
                GameHelper.writeInt( output, extraDataHelper );
                taskCompletionCountMap.get( _contests.extraData.taskCompletionCount ).add( extraDataHelper );
            }

        }

        for ( Object contestsHelper : contestsMap.get( this.contests ) )
        {
            ContestData _contests = this.contests.get( contestsHelper );
            for ( Object extraDataHelper : taskCompletionCountMap.get( _contests.extraData.taskCompletionCount ) )
            {
                // The cast unboxes the stored Integer, so a null count throws
                // NullPointerException.
                GameHelper.writeInt( output, (int) _contests.extraData.taskCompletionCount.get( extraDataHelper ) );
            }

        }

        // Same size, key and value run layout, applied to taskPartialCount.
        output.write( 0x10 );
        for ( Object contestsHelper : contestsMap.get( this.contests ) )
        {
            GameHelper.writeInt( output, this.contests.get( contestsHelper ).extraData.taskPartialCount.size() );
        }

        Map<Object, List<Object>> taskPartialCountMap = new IdentityHashMap<Object, List<Object>>();
        for ( Object contestsHelper : contestsMap.get( this.contests ) )
        {
            ContestData _contests = this.contests.get( contestsHelper );
            taskPartialCountMap.put( _contests.extraData.taskPartialCount, new ArrayList<Object>() );
            for ( Integer extraDataHelper : _contests.extraData.taskPartialCount.keySet() )
            {
                GameHelper.writeInt( output, extraDataHelper );
                taskPartialCountMap.get( _contests.extraData.taskPartialCount ).add( extraDataHelper );
            }

        }

        for ( Object contestsHelper : contestsMap.get( this.contests ) )
        {
            ContestData _contests = this.contests.get( contestsHelper );
            for ( Object extraDataHelper : taskPartialCountMap.get( _contests.extraData.taskPartialCount ) )
            {
                GameHelper.writeInt( output, (int) _contests.extraData.taskPartialCount.get( extraDataHelper ) );
            }

        }

        // Same size, key and value run layout, applied to taskDailyCompletionCount.
        output.write( 0x10 );
        for ( Object contestsHelper : contestsMap.get( this.contests ) )
        {
            GameHelper.writeInt( output, this.contests.get( contestsHelper ).extraData.taskDailyCompletionCount.size() );
        }

        Map<Object, List<Object>> taskDailyCompletionCountMap = new IdentityHashMap<Object, List<Object>>();
        for ( Object contestsHelper : contestsMap.get( this.contests ) )
        {
            ContestData _contests = this.contests.get( contestsHelper );
            taskDailyCompletionCountMap.put( _contests.extraData.taskDailyCompletionCount, new ArrayList<Object>() );
            for ( Integer extraDataHelper : _contests.extraData.taskDailyCompletionCount.keySet() )
            {
                GameHelper.writeInt( output, extraDataHelper );
                taskDailyCompletionCountMap.get( _contests.extraData.taskDailyCompletionCount ).add( extraDataHelper );
            }

        }

        for ( Object contestsHelper : contestsMap.get( this.contests ) )
        {
            ContestData _contests = this.contests.get( contestsHelper );
            for ( Object extraDataHelper : taskDailyCompletionCountMap.get( _contests.extraData.taskDailyCompletionCount ) )
            {
                GameHelper.writeInt( output, (int) _contests.extraData.taskDailyCompletionCount.get( extraDataHelper ) );
            }

        }

        // One long per contest, in the recorded key order.
        output.write( 0x10 );
        for ( Object contestsHelper : contestsMap.get( this.contests ) )
        {
            GameHelper.writeLong( output, this.contests.get( contestsHelper ).extraData.lastDailyResetTime );
        }

        // Closes the inner extraData block first, then the outer values block, the reverse of the
        // order they were opened.
        output.endNested();
        output.endNested();
    }

    @Override
    public final void writeFull( GruntOutputStream output ) throws IOException
    {
        // Leading marker that readFull checks when it is not told to skip the check.
        GameHelper.writeInt( output, 0x2a );
        GameHelper.writeInt( output, this.contests.size() );
        // Entry-set order is used directly because each key is written next to its own value, so
        // no order needs to be pinned as in writeCompact.
        for ( Map.Entry<Long, ContestData> contestsEntry : this.contests.entrySet() )
        {
            GameHelper.writeLong( output, contestsEntry.getKey() );
            contestsEntry.getValue().writeFull(output);
        }

    }

    // toString
    @Override
    public String toString()
    {
        // Relies on the map's toString, which prints each ContestData through its own toString.
        String val0 = "contests=" + contests;
        return "AllContestData [" + val0 + "]";
    }
}
