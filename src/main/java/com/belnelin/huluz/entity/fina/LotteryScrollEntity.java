/*
 * One scrolling line: a face image URL string and a comment.
 */
package com.belnelin.huluz.entity.fina;

import com.belnelin.huluz.entity.BaseEntity;

public class LotteryScrollEntity extends BaseEntity {
	
	public String recomUserFaceUrl;
	
	public String comment;
	
}
