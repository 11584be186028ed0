/*
 * Sort orders for the guild member list; GuildMemberRow picks its stat column from this value.
 */
package com.prirevik.voxelgo.go_ui.screens;

enum MemberSortOrder {
    TEAM_POWER,

    LAST_ACTIVE,
    
    RANK,
    
    INFLUENCE_THIS_WEEK,
    
    INFLUENCE_LAST_WEEK,
    
    INFLUENCE_LIFETIME,
    
    DAILY_CHECK_IN;
}
