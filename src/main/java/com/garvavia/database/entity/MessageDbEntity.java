package com.garvavia.database.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain data holder whose hasReferences and deleted start at zero and whose references start as an empty
 * list.
 */
public class MessageDbEntity {

	public long id;
	public Long messageId;
	public String uuid;
	public Long chatId;
	public String text;
	public long timestamp;
	public String type;
	public String imageId;
	public long fromUserId;
	public String fromUserNickname;
	public int hasReferences = 0;
	public int deleted = 0;
	public List<MessageReferenceDbEntity> references = new ArrayList<>();
}
