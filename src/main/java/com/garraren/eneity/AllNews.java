package com.garraren.eneity;

import java.io.Serializable;

/**
 * 新闻版块实体类
 * 
 */
public class AllNews implements Serializable{

	/**
	 * It travels in a Bundle from MainActivity to OneActivity.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * boardId can be set but has no getter; OneActivity shows only boardName.
	 */
	private String boardId;
	private String boardName;

	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}
	public String getBoardName() {
		return boardName;
	}
	public void setBoardName(String boardName) {
		this.boardName = boardName;
	}

}
