/*
 * Pairs a path with a SuffixMetaEntity and an optional tag, which the two-argument constructor
 * leaves null.
 */
package app.sandbox.api;

import com.tt.miniapp.service.suffixmeta.SuffixMetaEntity;

public class SuffixMetaRecord {
	public String path;
	public SuffixMetaEntity entity;
	public String tag;

	public SuffixMetaRecord(String path, SuffixMetaEntity entity) {
		this.path = path;
		this.entity = entity;
	}

	public SuffixMetaRecord(String path, SuffixMetaEntity entity, String tag) {
		this.path = path;
		this.entity = entity;
		this.tag = tag;
	}
}
