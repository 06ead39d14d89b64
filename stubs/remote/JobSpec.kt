// Stand-in for a Firebase messaging internal: the spec of a submitted job.
package remote

interface JobSpec
