/*
 * Declares opening support ticket creation and the user's own tickets, and setting the support
 * user name.
 */
package com.prirevik.voxelgo;

public interface ZendeskSupport {
    void showZendeskTicketCreation(String subject, String description);

    void showZendeskMyTickets();

    void setZendeskUser(String userName);
}
