/*
 * Holds a cement:sand:aggregate ratio and the grade name it matches, and serves as the superclass
 * the quantity calculators divide volumes by. Each constructor stores the three parts through the
 * setters, which reject negative values. It then calls checkAndSetGrade, which names the grade
 * only when all three parts exactly equal one of six fixed ratios. Subclasses read the parts and
 * getSum to turn a total volume into each material's share.
 */
package com.belsabex.shilpshastr.Estimate;

public class MixProportions {

	/**
	 * Entries after the leading "--" are the same six names that the String constructor accepts
	 * and checkAndSetGrade produces.
	 */
	public static final String GRADES[]={"--","M25","M20","M15","M10","M7.5","M5"};
	private double cement;
	private double sand;
	private double aggregates;
	private String grade="";

	/*Default Constructor*/
	public MixProportions(){
		setCement(0);
		setSand(0);
		setAggregates(0);

		// With all parts zero no grade matches, so the grade stays "".
		checkAndSetGrade(getCement(),getSand(),getAggregates());

	}


	/*accepting 2 parameters, aggregates zero by default*/
	public MixProportions(double c,double s){
		setCement(c);
		setSand(s);
		// Two-part ratios never match a grade, as every grade has a nonzero aggregate part, so
		// their grade is always "".
		setAggregates(0);

		checkAndSetGrade(getCement(),getSand(),getAggregates());

	}
	
	/**
	 * Int and double overloads all store into the same double fields, so MixProportions(1, 2) and
	 * MixProportions(1.0, 2.0) hold identical values.
	 */
	public MixProportions(int c,double s){
		setCement(c);
		setSand(s);
		setAggregates(0);

		checkAndSetGrade(getCement(),getSand(),getAggregates());

	}
	public MixProportions(double c,int s){
		setCement(c);
		setSand(s);
		setAggregates(0);

		checkAndSetGrade(getCement(),getSand(),getAggregates());

	}
	
	public MixProportions(int c,int s){
		setCement(c);
		setSand(s);
		setAggregates(0);

		checkAndSetGrade(getCement(),getSand(),getAggregates());

	}
	
	/*accepting all 3 parameters*/
	/*Constructor overloading*/
	public MixProportions(double c,double s,double a){
		
		setCement(c);
		setSand(s);
		setAggregates(a);

		checkAndSetGrade(getCement(),getSand(),getAggregates());

	}
	
	public MixProportions(int c,double s,double a){
		
		setCement(c);
		setSand(s);
		setAggregates(a);

		checkAndSetGrade(getCement(),getSand(),getAggregates());

	}
	
	public MixProportions(double c,int s,double a){
		
		setCement(c);
		setSand(s);
		setAggregates(a);

		checkAndSetGrade(getCement(),getSand(),getAggregates());

	}
	
	public MixProportions(int c,int s,double a){
		
		setCement(c);
		setSand(s);
		setAggregates(a);

		checkAndSetGrade(getCement(),getSand(),getAggregates());

	}
	
	public MixProportions(double c,double s,int a){
		
		setCement(c);
		setSand(s);
		setAggregates(a);

		checkAndSetGrade(getCement(),getSand(),getAggregates());

	}
	
	public MixProportions(int c,double s,int a){
		
		setCement(c);
		setSand(s);
		setAggregates(a);

		checkAndSetGrade(getCement(),getSand(),getAggregates());

	}
	
	public MixProportions(int c,int s,int a){
		
		setCement(c);
		setSand(s);
		setAggregates(a);

		checkAndSetGrade(getCement(),getSand(),getAggregates());

	}
	
	
	/* TO set parameters of setCement(),setSand() and setAggregates()
	 * As per the grade of mix concrete provided*/
	 public MixProportions(String grade){
			
		// Only an exact name with an upper or lower case first letter is matched, since equals
		// compares exactly. An unknown name leaves every part at 0 and the grade "", and a null
		// name throws NullPointerException from equals.
		if(grade.equals("M25") || grade.equals("m25")){
			
			setCement(1);
			setSand(1);
			setAggregates(2);
		}
		else if(grade.equals("M20") || grade.equals("m20")){
			
			setCement(1);
			setSand(1.5);
			setAggregates(3);
		}
		else if(grade.equals("M15") || grade.equals("m15")){
			
			setCement(1);
			setSand(2);
			setAggregates(4);
		}
		else if(grade.equals("M10") || grade.equals("m10")){
			
			setCement(1);
			setSand(3);
			setAggregates(6);
		}
		else if(grade.equals("M7.5") || grade.equals("m7.5")){
			
			setCement(1);
			setSand(4);
			setAggregates(8);
		}
		else if(grade.equals("M5") || grade.equals("m5")){
			
			setCement(1);
			setSand(5);
			setAggregates(10);
		}

		// Sets the grade back from the stored parts, so "m20" is recorded as "M20".
		checkAndSetGrade(getCement(),getSand(),getAggregates());

	}

	/*method to check and set grade of the mix proportion setter*/
	private void checkAndSetGrade(double c,double s,double a){
		
		// Reads the fields through the getters and ignores its parameters, which the constructors
		// pass with the same values anyway. Exact == works for these parts because 1.5 and the
		// whole numbers are held exactly as doubles, so (1, 2, 4) gives "M15".
		if(getCement() == 1 && getSand() == 1 && getAggregates() == 2){
			
			setGrade("M25");
		}
		else if(getCement() == 1 && getSand() == 1.5 && getAggregates() == 3){
			
			setGrade("M20");
		}
		else if(getCement() == 1 && getSand() == 2 && getAggregates() == 4){
			
			setGrade("M15");
		}
		else if(getCement() == 1 && getSand() == 3 && getAggregates() == 6){
			
			setGrade("M10");
		}
		else if(getCement() == 1 && getSand() == 4 && getAggregates() == 8){
			
			setGrade("M7.5");
		}
		else if(getCement() == 1 && getSand() == 5 && getAggregates() == 10){
			
			setGrade("M5");
		}
		else{
			
			setGrade("");
		}
		
	}

	/*set and get grade of the mix
	 * Private set*/
	private void setGrade(String grade){
		
		this.grade = grade;
	}

	/**
	 * The grade is set only in the constructors, so later setter calls change the ratio without
	 * updating this name.
	 */
	public String displayGrade(){
		
		return grade;
	}

	/*Getters and setters*/
	public double getCement() {
		return cement;
	}


	public void setCement(double cement) {
		
		// Zero is allowed, and a negative value throws before the field changes, so a failed call
		// keeps the old value.
		if(cement >= 0)
			this.cement = cement;
		else
			throw new IllegalArgumentException("invalid cement ratio");
			
	}
	
	public void setCement(int cement) {
		
		if(cement >= 0)
			this.cement = cement;
		else
			throw new IllegalArgumentException("invalid cement ratio");
			
	}
	
	


	public double getSand() {
		return sand;
	}


	public void setSand(double sand) {
		
		if(sand >= 0)
			this.sand = sand;
		else
			throw new IllegalArgumentException("invalid sand ratio");
	}


	public void setSand(int sand) {
		
		if(sand >= 0)
			this.sand = sand;
		else
			throw new IllegalArgumentException("invalid sand ratio");
	}


	public double getAggregates() {
		return aggregates;
	}


	public void setAggregates(double aggregates) {
		
		if(aggregates >= 0)
			this.aggregates = aggregates;
		else
			throw new IllegalArgumentException("invalid aggregate ratio");
			
	}
	
	public void setAggregates(int aggregates) {
		
		if(aggregates >= 0)
			this.aggregates = aggregates;
		else
			throw new IllegalArgumentException("invalid aggregate ratio");
			
	}


	/**
	 * The denominator for every share: M15 gives 1 + 2 + 4 = 7, so cement is 1/7 of a total.
	 */
	public double getSum(){
		
		return cement+sand+aggregates; 
	}
	
	@Override
	public String toString() {
		// Uses String.format with the default locale, so M20 prints as "1.0 : 1.5 : 3.0" where the
		// decimal mark is a point.
		return String.format("%.1f : %.1f : %.1f", getCement(), getSand(), getAggregates());
	}

}
