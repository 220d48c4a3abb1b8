/*
 * Maps numeric ids to usage kinds, each paired with a message id. Lookups go through a lazily
 * built id-to-constant map, and any id without a matching constant resolves to NONE.
 */
package com.uc4.api.objects;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum ErtUsage {
	NONE(0, 4002840),
	NOMINAL(1, 4002841),
	NUMERIC(2, 4002842),
	TIMESTAMP(3, 4002843),
	DATE(4, 4002844),
	TIME(5, 4002845);
	
	private int id;
	private int mlsMessageId;
	
	private static Map<Integer, ErtUsage> ertUsageMap = null;
	
	
	private ErtUsage(int id, int mlsMessageId){
		this.id = id;
		this.mlsMessageId = mlsMessageId;
	}
	
	public int getId(){
		return id;
	}
	
	public int getMLSId(){
		return mlsMessageId;
	}
	
	public static ErtUsage getErtUsage(int id){
		createErtUsageMap();
		ErtUsage ertUsage = ertUsageMap.get(id);
		// For example, getErtUsage(9) finds no entry and returns NONE, the same result as
		// getErtUsage(0).
		return (ertUsage == null ? NONE : ertUsage);
	}
	
	public static Map<Integer, ErtUsage> getErtUsageKeyValues(){
		createErtUsageMap();
		return Collections.unmodifiableMap(ertUsageMap);
	}
	
	/**
	 * Builds the map from values() on first use, so each public lookup that calls this first never
	 * reads a null map.
	 */
	private static void createErtUsageMap(){
		if(ertUsageMap == null){
			ertUsageMap = new HashMap<Integer, ErtUsage>();
			ErtUsage[] values = values();
			for (ErtUsage ertUsage : values) {
				ertUsageMap.put(ertUsage.getId(), ertUsage);
			}
		}
	}
}
