/*
 * Listener that, on each update, removes from the cache by id every chat present in the old list
 * but absent from the new one.
 */
package unnamed;

public final class TimestampPruner implements ChatUpdateListener
{
    public final ChatCache cache;

    public TimestampPruner(ChatCache cache)
    {
        this.cache = cache;
    }

    @Override
    public final void onUpdate(ChatUpdate chatData)
    {
        // A null old list means nothing is removed; when it is non-null, newChats must be non-null
        // too or contains throws.
        if (chatData.oldChats != null)
        {
            for (Chats.Chat chat : chatData.oldChats)
            {
                // Membership uses the chats' equals, so a chat still counts as kept only if an
                // equal object is in the new list.
                if (!chatData.newChats.contains(chat))
                {
                    long cid = chat.id;
                    cache.remove(cid);
                }
            }
        }
    }
}
