package com.garvavia.database.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain data holder whose flags and state start at zero and whose references start as an empty
 * list.
 */
public class MessageDbEntity {

	public long id;
	public Long folderId;
	public String uid;
	public Long serverId;
	public String sender;
	public long date;
	public String recipients;
	public String subject;
	public long updatedAt;
	public String body;
	public int flags = 0;
	public int state = 0;
	public List<MessageReferenceDbEntity> references = new ArrayList<>();
}
