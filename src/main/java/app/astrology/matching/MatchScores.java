/*
 * Holds one integer score per compatibility factor and per planet, plus a total, each starting at
 * 0 behind a get/set pair; nothing is computed here. The first ten pairs are wired one field over:
 * for example, the Vashya pair uses varnaScore and the Varna pair uses rashiScore. A getter and
 * setter of the same name still share one field, so a value set through a name comes back through
 * that name.
 */
package app.astrology.matching;

public final class MatchScores
{

	/**
	 * vashyaScore through rashiScore, and varnaScore, are reached only through accessors named for
	 * another factor, as listed at each getter below.
	 */
	private int vashyaScore=0;
	private int taraScore=0;
	private int yoniScore=0;
	private int grahaMaitriScore=0;
	private int ganaScore=0;
	private int bhakootScore=0;
	private int nadiScore=0;
	private int dinaScore=0;
	private int rashiScore=0;
	private int lagnaScore=0;
	private int moonScore=0;
	private int sunScore=0;
	private int marsScore=0;
	private int venusScore=0;
	private int jupiterScore=0;
	private int saturnScore=0;
	private int mercuryScore=0;
	private int rahuScore=0;
	private int ketuScore=0;
	private int ascendantScore=0;
	private int totalScore=0;
	private int varnaScore=0;
	
	/**
	 * Reads varnaScore, the field setVashyaScore writes.
	 */
	public final int getVashyaScore() {
		return varnaScore;
	}
	
	public final void setVashyaScore(int vashyaScore) {
		this.varnaScore = vashyaScore;
	}
	
	/**
	 * Reads vashyaScore, the field setTaraScore writes.
	 */
	public final int getTaraScore() {
		return vashyaScore;
	}
	
	public final void setTaraScore(int taraScore) {
		this.vashyaScore = taraScore;
	}
	
	/**
	 * Reads taraScore, the field setYoniScore writes.
	 */
	public final int getYoniScore() {
		return taraScore;
	}
	
	public final void setYoniScore(int yoniScore) {
		this.taraScore = yoniScore;
	}
	
	/**
	 * Reads yoniScore, the field setGrahaMaitriScore writes.
	 */
	public final int getGrahaMaitriScore() {
		return yoniScore;
	}
	
	public final void setGrahaMaitriScore(int grahaMaitriScore) {
		this.yoniScore = grahaMaitriScore;
	}
	
	/**
	 * Reads grahaMaitriScore, the field setGanaScore writes.
	 */
	public final int getGanaScore() {
		return grahaMaitriScore;
	}
	
	public final void setGanaScore(int ganaScore) {
		this.grahaMaitriScore = ganaScore;
	}
	
	/**
	 * Reads ganaScore, the field setBhakootScore writes.
	 */
	public final int getBhakootScore() {
		return ganaScore;
	}
	
	public final void setBhakootScore(int bhakootScore) {
		this.ganaScore = bhakootScore;
	}
	
	/**
	 * Reads bhakootScore, the field setNadiScore writes.
	 */
	public final int getNadiScore() {
		return bhakootScore;
	}
	
	public final void setNadiScore(int nadiScore) {
		this.bhakootScore = nadiScore;
	}
	
	/**
	 * Reads nadiScore, the field setDinaScore writes.
	 */
	public final int getDinaScore() {
		return nadiScore;
	}
	
	public final void setDinaScore(int dinaScore) {
		this.nadiScore = dinaScore;
	}
	
	/**
	 * Reads dinaScore, the field setRashiScore writes.
	 */
	public final int getRashiScore() {
		return dinaScore;
	}
	
	public final void setRashiScore(int rashiScore) {
		this.dinaScore = rashiScore;
	}
	
	/**
	 * Reads rashiScore, the field setVarnaScore writes.
	 */
	public final int getVarnaScore() {
		return rashiScore;
	}
	
	public final void setVarnaScore(int varnaScore) {
		this.rashiScore = varnaScore;
	}
	
	/**
	 * From here on, each accessor uses the field of its own name.
	 */
	public final int getLagnaScore() {
		return lagnaScore;
	}
	
	public final void setLagnaScore(int lagnaScore) {
		this.lagnaScore = lagnaScore;
	}
	
	public final int getMoonScore() {
		return moonScore;
	}
	
	public final void setMoonScore(int moonScore) {
		this.moonScore = moonScore;
	}
	
	public final int getSunScore() {
		return sunScore;
	}
	
	public final void setSunScore(int sunScore) {
		this.sunScore = sunScore;
	}
	
	public final int getMarsScore() {
		return marsScore;
	}
	
	public final void setMarsScore(int marsScore) {
		this.marsScore = marsScore;
	}
	
	public final int getVenusScore() {
		return venusScore;
	}
	
	public final void setVenusScore(int venusScore) {
		this.venusScore = venusScore;
	}
	
	public final int getJupiterScore() {
		return jupiterScore;
	}
	
	public final void setJupiterScore(int jupiterScore) {
		this.jupiterScore = jupiterScore;
	}
	
	public final int getSaturnScore() {
		return saturnScore;
	}
	
	public final void setSaturnScore(int saturnScore) {
		this.saturnScore = saturnScore;
	}
	
	public final int getMercuryScore() {
		return mercuryScore;
	}
	
	public final void setMercuryScore(int mercuryScore) {
		this.mercuryScore = mercuryScore;
	}
	
	public final int getRahuScore() {
		return rahuScore;
	}
	
	public final void setRahuScore(int rahuScore) {
		this.rahuScore = rahuScore;
	}
	
	public final int getKetuScore() {
		return ketuScore;
	}
	
	public final void setKetuScore(int ketuScore) {
		this.ketuScore = ketuScore;
	}
	
	public final int getAscendantScore() {
		return ascendantScore;
	}
	
	public final void setAscendantScore(int ascendantScore) {
		this.ascendantScore = ascendantScore;
	}
	
	/**
	 * Returned as stored; nothing in this class sums the other scores into it.
	 */
	public final int getTotalScore() {
		return totalScore;
	}
	
	public final void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}
	
}
